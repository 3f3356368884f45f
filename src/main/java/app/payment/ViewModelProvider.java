/*
 * One provider class with two modes chosen by which constructor ran: type 0 builds a
 * BnplBottomSheetViewModel from an AnalyticsReporter, SPayDataContract, FlagSet and
 * GetAgreementLinksTitlesUseCase, and type 1 builds a PaymentRepository from a PaymentApi2,
 * PaymentStateStore, SPayDataContract and the ExceptionHandler from a LoggingInterceptorProvider.
 * The same four supplier fields hold different suppliers in each mode.
 */
package app.payment;

public final class ViewModelProvider implements lg.c_2 {
   /**
    * Fixed by the constructor: 0 for the ServiceFactory form, 1 for the ApiProvider form; get
    * switches on it.
    */
   public final int providerType;
   public final lg.c_2 repositoryProvider;
   public final tg.a_2 stateProvider;
   public final tg.a_2 flowProvider;
   public final tg.a_2 dispatcherProvider;

   public ViewModelProvider(ServiceFactory factory, lg.f_2 source, lg.f_2 source2, SwitchingProvider switchingProvider) {
      this.providerType = 0;
      this.repositoryProvider = factory;
      this.stateProvider = source;
      this.flowProvider = source2;
      this.dispatcherProvider = switchingProvider;
   }

   /**
    * Here stateProvider holds the API, flowProvider the state store, dispatcherProvider the data
    * contract and repositoryProvider the interceptor provider, which get reads back in the default
    * branch.
    */
   public ViewModelProvider(ApiProvider apiProvider, tg.a_2 lazy, lg.f_2 source, LoggingInterceptorProvider loggingInterceptorProvider) {
      this.providerType = 1;
      this.stateProvider = apiProvider;
      this.flowProvider = lazy;
      this.dispatcherProvider = source;
      this.repositoryProvider = loggingInterceptorProvider;
   }

   @Override
   public final Object get() {
      int i = this.providerType;
      lg.c_2 repo = this.repositoryProvider;
      tg.a_2 dispatcher = this.dispatcherProvider;
      tg.a_2 flow = this.flowProvider;
      tg.a_2 state = this.stateProvider;
      switch (i) {
         case 0: {
            ServiceFactory factory = (ServiceFactory) repo;
            AnalyticsReporter reporter = (AnalyticsReporter) factory.get();
            SPayDataContract holder = (SPayDataContract) state.get();
            FlagSet set = (FlagSet) flow.get();
            GetAgreementLinksTitlesUseCase useCase = (GetAgreementLinksTitlesUseCase) dispatcher.get();
            return new BnplBottomSheetViewModel(reporter, holder, set, useCase);
         }
         default: {
            // The LoggingInterceptorProvider must have been created with type 0 so that its get
            // returns an ExceptionHandler; any other type returns an interceptor and the cast
            // below throws ClassCastException.
            LoggingInterceptorProvider provider = (LoggingInterceptorProvider) repo;
            PaymentApi2 api = (PaymentApi2) state.get();
            PaymentStateStore store = (PaymentStateStore) flow.get();
            SPayDataContract holder2 = (SPayDataContract) dispatcher.get();
            ExceptionHandler handler = (ExceptionHandler) provider.get();
            return new PaymentRepository(api, store, holder2, handler);
         }
      }
   }
}
