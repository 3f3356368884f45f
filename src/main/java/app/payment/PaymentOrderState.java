/*
 * Holds a PaymentApi2 and an ExceptionHandler, passing 0 to its superclass constructor.
 */
package app.payment;

public final class PaymentOrderState extends r9.a_2 {
   public final PaymentApi2 stateHolder;
   public final ExceptionHandler orderHolder;

   public PaymentOrderState(PaymentApi2 stateSource, ExceptionHandler orderSource) {
      super(0);
      this.stateHolder = stateSource;
      this.orderHolder = orderSource;
   }
}
