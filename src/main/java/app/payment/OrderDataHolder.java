/*
 * Immutable wrapper that holds a single SPayDataContract in session.
 */
package app.payment;

public final class OrderDataHolder {
   public final SPayDataContract session;

   public OrderDataHolder(SPayDataContract dataContract) {
      this.session = dataContract;
   }
}
