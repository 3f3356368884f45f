/*
 * get takes an AnalyticsReporter from ServiceFactory and an SPayDataContract from the session
 * source, and returns a new PaymentLoadingViewModel built from them on every call.
 */
package app.payment;

public final class SessionStateProvider implements lg.c_2 {
   public final ServiceFactory repositoryProvider;
   public final tg.a_2<SPayDataContract> sessionProvider;

   public SessionStateProvider(ServiceFactory factory, lg.f_2 source) {
      this.repositoryProvider = factory;
      this.sessionProvider = source;
   }

   @Override
   public final Object get() {
      AnalyticsReporter reporter = (AnalyticsReporter) this.repositoryProvider.get();
      SPayDataContract holder = (SPayDataContract) this.sessionProvider.get();
      return new PaymentLoadingViewModel(reporter, holder);
   }
}
