/*
 * Builds a PaymentComponent from sixteen providers. The constructor stores them, and every get()
 * asks each one for its value in a fixed order, then passes the results by position to the
 * PaymentComponent constructor. A new PaymentComponent is made on each call; whether its
 * dependencies are shared between calls depends on what each provider returns.
 */
package app.payment;

public final class MainComponentProvider implements lg.c_2 {

    public final tg.a_2<PaymentStateStore> flowProvider;
    public final tg.a_2<SdkDataContract> stateProvider;
    public final SessionViewModelProvider configProvider;
    public final PaymentStateHandlerProvider planProvider;
    public final ProviderFactory sessionProvider;
    public final PaymentViewModelProvider cardProvider;
    public final SdkInteractorProvider bnplProvider;
    public final PaymentCoordinatorProvider coordinatorProvider;
    public final FingerprintProvider logProvider;
    public final SwitchingProvider networkProvider;
    public final ViewModelProvider storageProvider;
    public final SwitchingProvider2 analyticsProvider;
    public final ServiceFactoryProvider clientProvider;
    public final PaymentViewModelProvider2 dispatcherProvider;
    public final tg.a_2<FlagSet> handlerProvider;
    public final ContextProvider rootProvider;

    /**
     * Two arguments arrive as lg.f_2 and are cast to tg.a_2, so an lg.f_2 that is not also a
     * tg.a_2 fails here with ClassCastException rather than later in get().
     */
    public MainComponentProvider(tg.a_2 flowStateManagerProvider, lg.f_2 sdkStateManagerProvider, SessionViewModelProvider viewModelModule, PaymentStateHandlerProvider paymentPlanManagerProvider, ProviderFactory paymentFlowManagerProvider, PaymentViewModelProvider paymentCardManagerProvider, SdkInteractorProvider bnplProvider, PaymentCoordinatorProvider coordinatorProvider, FingerprintProvider logProvider, SwitchingProvider networkProvider, ViewModelProvider storageProvider, SwitchingProvider2 analyticsProvider, ServiceFactoryProvider clientProvider, PaymentViewModelProvider2 dispatcherProvider, lg.f_2 handlerProvider, ContextProvider rootProvider) {
        this.flowProvider = flowStateManagerProvider;
        this.stateProvider = (tg.a_2<SdkDataContract>) sdkStateManagerProvider;
        this.configProvider = viewModelModule;
        this.planProvider = paymentPlanManagerProvider;
        this.sessionProvider = paymentFlowManagerProvider;
        this.cardProvider = paymentCardManagerProvider;
        this.bnplProvider = bnplProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.logProvider = logProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.handlerProvider = (tg.a_2<FlagSet>) handlerProvider;
        this.rootProvider = rootProvider;
    }

    @Override
    public final Object get() {
        // Thirteen of the results are cast to their parameter types, while the flow, state and
        // handler providers are already typed. A provider wired to the wrong type throws
        // ClassCastException here, and the argument order must match the PaymentComponent
        // constructor exactly.
        return new PaymentComponent(
                flowProvider.get(),
                stateProvider.get(),
                (SessionViewModel) configProvider.get(),
                (PaymentStateHandler) planProvider.get(),
                (PaymentFlowHandler) sessionProvider.get(),
                (PaymentViewModel) cardProvider.get(),
                (SdkInteractor) bnplProvider.get(),
                (PaymentCoordinator) coordinatorProvider.get(),
                (FingerprintHandler) logProvider.get(),
                (RequestInterceptor) networkProvider.get(),
                (ViewModelHandler) storageProvider.get(),
                (SwitchingHandler) analyticsProvider.get(),
                (ServiceFactory) clientProvider.get(),
                (PaymentViewModel2) dispatcherProvider.get(),
                handlerProvider.get(),
                (ContextHolder) rootProvider.get());
    }
}
