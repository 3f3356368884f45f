package app.payment;

import inject.InstanceFactory;
import inject.Memoizer;
import inject.ProviderMap;
import inject.ProviderSource;
import navigation.NavigationCoordinator;

/**
 * Payment-level component: wires view model providers on top of AppComponent's providers and
 * registers them by class in mapRegistry.
 */
public final class ApplicationComponent implements PaymentSubComponent {
   public final ProviderSource sessionProvider;
   public final AppComponent appComponent;
   public final ApiProvider storeModule;
   public final OrderViewModelProvider orderModule;
   public final TokenProvider tokenModule;
   public final ProviderFactory cardModule;
   public final PaymentViewModelProvider profileModule;
   public final SPayInteractorProvider receiptModule;
   public final ProviderSource settingsProvider;
   public final ProviderMap mapRegistry;
   public final ProviderSource firstMapProvider;
   public final ProviderSource secondMapProvider;
   public final ProviderSource thirdMapProvider;
   public final ProviderSource fourthMapProvider;
   public final ProviderSource fifthMapProvider;
   public final ProviderSource sixthMapProvider;
   public final ProviderSource seventhMapProvider;
   public final ProviderSource eighthMapProvider;
   public final ProviderSource ninthMapProvider;
   public final ProviderSource tenthMapProvider;
   public final ProviderSource eleventhMapProvider;
   public final ResultFactory tokenFactory;
   public final ViewModelProvider viewModelFactory;
   public final PaymentMethodInfoProvider logoutHandler;
   public final AuthProvider routeHandler;
   public final ServiceInfoProvider errorHandler;
   public final ServiceProvider stateHandler;
   public final StepProvider stepHandler;
   public final PaymentSessionProvider resultHandler;
   public final SessionStateProvider dataHandler;
   public final PaymentFactory statusHandler;
   public final RedirectViewModelFactory redirectHandler;
   public final NavigationCoordinator navigationCoordinator;

   /**
    * Reads appComponent's final provider fields once, so appComponent must be fully constructed
    * before this runs.
    */
   public ApplicationComponent(AppComponent appComponent, NavigationCoordinator navigationCoordinator, FingerprintSdkProvider fingerprintSdkProvider, AppModule appModule) {
      this.appComponent = appComponent;
      this.navigationCoordinator = navigationCoordinator;
      // A separate provider from appComponent.sessionProvider, which is passed below as
      // appSessionProvider; mixing the two up still compiles.
      this.sessionProvider = Memoizer.of(new SdkSingletonProvider(appModule, 0));
      InstanceFactory contextProvider = appComponent.contextProvider;
      ClientConfig networkModule = appComponent.networkModule;
      ProviderSource clientProvider = appComponent.clientProvider;
      // Built first because nearly every provider that follows takes storeModule.
      this.storeModule = new ApiProvider(appModule, contextProvider, networkModule, clientProvider);
      ProviderSource appSessionProvider = appComponent.sessionProvider;
      ConfigProvider cacheFactory = appComponent.cacheFactory;
      this.orderModule = new OrderViewModelProvider(appModule, this.storeModule, this.sessionProvider, appSessionProvider, cacheFactory);
      this.tokenModule = new TokenProvider(appModule, this.storeModule, this.sessionProvider, appSessionProvider, cacheFactory);
      this.cardModule = new ProviderFactory(appModule, this.storeModule, this.sessionProvider, cacheFactory);
      this.profileModule = new PaymentViewModelProvider(appModule, this.storeModule, this.sessionProvider, cacheFactory);
      this.receiptModule = new SPayInteractorProvider(appModule, this.storeModule, this.sessionProvider, cacheFactory);
      // Needs appComponent's interceptorFactory; fingerprint below depends on this and on
      // fingerprintSettings, so both must exist first.
      this.settingsProvider = Memoizer.of(new FingerprintSdkFactory(fingerprintSdkProvider, contextProvider, appComponent.interceptorFactory));
      ProviderSource fingerprintSettings = Memoizer.of(new FingerprintSettingsFactory(fingerprintSdkProvider));
      ProviderSource fingerprint = Memoizer.of(new FingerprintFactory(fingerprintSdkProvider, this.settingsProvider, fingerprintSettings));
      DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(appModule, fingerprint, this.sessionProvider);
      DeviceDataProvider deviceDataProvider = new DeviceDataProvider(appModule, fingerprint);
      // Index 2 here versus 0 for routerProvider; same class, told apart only by the last
      // argument.
      IndexedProvider fingerprintProvider = new IndexedProvider(appModule, fingerprint, 2);
      ViewModelProvider viewModelProvider = new ViewModelProvider(this.storeModule, this.sessionProvider, clientProvider, cacheFactory);
      RemoteSourceProvider remoteSourceProvider = new RemoteSourceProvider(appModule, this.storeModule, cacheFactory, 0);
      RemoteRepositoryProvider remoteRepositoryProvider = new RemoteRepositoryProvider(appModule, this.storeModule, cacheFactory, 0);
      ServiceProvider serviceProvider = new ServiceProvider(this.storeModule, cacheFactory);
      InteractorProvider interactorProvider = new InteractorProvider(remoteSourceProvider, remoteRepositoryProvider, serviceProvider, this.sessionProvider, clientProvider);
      UseCaseProvider useCaseProvider = new UseCaseProvider(appModule, this.storeModule, clientProvider, this.sessionProvider, interactorProvider, 0);
      // One shared instance, not memoized: redirectHandler and statusHandler both take it, and
      // PaymentFactory casts its result to SPayDataContractHolder.
      SwitchingProvider switchingProvider = new SwitchingProvider(clientProvider, 0);
      ContextProvider serviceFactory = appComponent.serviceFactory;
      // Many arguments share a type, so a swapped pair still compiles; keep this order matched to
      // the constructor's parameters.
      this.redirectHandler = new RedirectViewModelFactory(
         this.sessionProvider,
         clientProvider,
         this.orderModule,
         this.tokenModule,
         this.cardModule,
         this.profileModule,
         this.receiptModule,
         deviceInfoProvider,
         deviceDataProvider,
         fingerprintProvider,
         viewModelProvider,
         useCaseProvider,
         switchingProvider,
         interactorProvider,
         appSessionProvider,
         serviceFactory
      );
      // clientProvider doubles as the SPayDataContract source here and in statusHandler, so it
      // must yield that type.
      this.tokenFactory = new ResultFactory(serviceFactory, clientProvider);
      IndexedProvider routerProvider = new IndexedProvider(appComponent.routerFactory, clientProvider, 0);
      // Same class as viewModelProvider above but with different inputs; this one is registered
      // for BnplBottomSheetViewModel.
      this.viewModelFactory = new ViewModelProvider(serviceFactory, clientProvider, appSessionProvider, routerProvider);
      this.logoutHandler = new PaymentMethodInfoProvider(serviceFactory, clientProvider, appSessionProvider, 0);
      // Shared by routeHandler, stepHandler and resultHandler.
      CoordinatorProvider coordinatorProvider = new CoordinatorProvider(navigationCoordinator, clientProvider);
      this.routeHandler = new AuthProvider(serviceFactory, clientProvider, coordinatorProvider, 0);
      this.errorHandler = new ServiceInfoProvider(serviceFactory, clientProvider, 0);
      this.stateHandler = new ServiceProvider(serviceFactory, clientProvider, 1);
      this.stepHandler = new StepProvider(serviceFactory, clientProvider, coordinatorProvider, 0);
      this.resultHandler = new PaymentSessionProvider(serviceFactory, clientProvider, coordinatorProvider);
      this.dataHandler = new SessionStateProvider(serviceFactory, clientProvider);
      this.statusHandler = new PaymentFactory(serviceFactory, clientProvider, switchingProvider);
      // View model factories keyed by view model class
      ProviderMap.Builder builder = new ProviderMap.Builder<>();
      // Keys are not all view models: RedirectErrorState, NoInternetConnectionFragment and
      // ProgressStateFragment are registered too.
      builder.put(RedirectActivityViewModel.class, this.redirectHandler);
      builder.put(AgreementBottomSheetViewModel.class, this.tokenFactory);
      builder.put(BnplBottomSheetViewModel.class, this.viewModelFactory);
      builder.put(OrderBottomSheetViewModel.class, this.logoutHandler);
      builder.put(FinalViewModel.class, this.routeHandler);
      builder.put(CardSelectionViewModel.class, this.errorHandler);
      builder.put(RedirectErrorState.class, this.stateHandler);
      builder.put(NoInternetConnectionFragment.class, this.stepHandler);
      builder.put(ProgressStateFragment.class, this.resultHandler);
      builder.put(PaymentLoadingViewModel.class, this.dataHandler);
      builder.put(SPayViewModel.class, this.statusHandler);
      // Created after all eleven puts, from the builder's map.
      this.mapRegistry = new ProviderMap<>(builder.map);
      // Eleven separately memoized factories over one registry; each MapProviderDelegate wraps the
      // same map object.
      this.firstMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.secondMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.thirdMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.fourthMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.fifthMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.sixthMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.seventhMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.eighthMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.ninthMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.tenthMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
      this.eleventhMapProvider = Memoizer.of(new MapFactory<>(this.mapRegistry));
   }
}
