/*
 * get resolves an AnalyticsReporter from ServiceFactory, an SPayDataContract from the session
 * source and an OrderDataHolder, then builds a ProgressStateFragment from the three, so every call
 * yields a fresh fragment.
 */
package app.payment;

public final class PaymentSessionProvider implements lg.c_2 {
   public final ServiceFactory repositoryProvider;
   public final tg.a_2<SPayDataContract> sessionProvider;
   public final OrderDataHolderProvider orderHolderProvider;

   /**
    * The source argument is stored as a typed supplier of SPayDataContract.
    */
   public PaymentSessionProvider(ServiceFactory factory, lg.f_2 source, OrderDataHolderProvider provider) {
      this.repositoryProvider = factory;
      this.sessionProvider = source;
      this.orderHolderProvider = provider;
   }

   @Override
   public final Object get() {
      AnalyticsReporter reporter = (AnalyticsReporter) this.repositoryProvider.get();
      SPayDataContract holder = (SPayDataContract) this.sessionProvider.get();
      OrderDataHolder holder2 = (OrderDataHolder) this.orderHolderProvider.get();
      return new ProgressStateFragment(reporter, holder, holder2);
   }
}
