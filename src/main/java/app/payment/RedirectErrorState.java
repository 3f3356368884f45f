/*
 * View model adding nothing to BaseViewModel; reporter and data contract go straight to its
 * constructor.
 */
package app.payment;

public final class RedirectErrorState extends BaseViewModel {
   public RedirectErrorState(AnalyticsReporter reporter, SPayDataContract dataContract) {
      super(reporter, dataContract);
   }
}
