package app.payment;

import android.content.Context;

import java.util.List;

import coil.ImageLoader;
import inject.InstanceFactory;
import inject.Memoizer;
import inject.ProviderSource;

public final class AppComponent implements BaseComponent {
   public final Context appContext;
   public final AppComponent self = this;
   public final ClientConfig networkModule;
   public final CookieHolder bridgeModule;
   public final DexInstaller moduleProvider;
   public final InstanceFactory contextProvider;
   public final ContextProvider serviceFactory;
   public final ProviderSource clientProvider;
   public final ProviderSource tokenProvider;
   public final ProviderSource sessionProvider;
   public final DependencyProvider interceptorFactory;
   public final AuthModule repository;
   public final RouterFactory routerFactory;
   public final ConfigProvider cacheFactory;
   public final ProviderSource paymentProvider;

   /**
    * installer and moduleProvider share a type: installer feeds clientProvider and moduleProvider
    * feeds serviceFactory, so swapping them still compiles.
    */
   public AppComponent(
      MetricsHolder metricsHolder,
      MetricsModule metricsModule,
      DexInstaller installer,
      CookieHolder bridgeModule,
      DexInstaller moduleProvider,
      AuthModule repository,
      QueueHolder queueHolder,
      Context context,
      List<Integer> list
   ) {
      this.bridgeModule = bridgeModule;
      this.repository = repository;
      this.moduleProvider = moduleProvider;
      this.appContext = context;
      this.contextProvider = InstanceFactory.create(context);
      InstanceFactory listProvider = InstanceFactory.create(list);
      // Memoized, unlike serviceFactory, which hands out a new ErrorReporter on each get().
      this.tokenProvider = Memoizer.of(new ServiceFactoryProvider(metricsModule, this.contextProvider, listProvider));
      this.sessionProvider = Memoizer.of(new SwitchingProvider(metricsHolder, 1));
      // Assigned before the providers that take it; ApplicationComponent reuses this same
      // instance.
      this.serviceFactory = new ContextProvider(moduleProvider);
      ComposedFactory composedFactory = new ComposedFactory(repository, this.serviceFactory);
      IndexedProvider indexedProvider = new IndexedProvider(bridgeModule, composedFactory, 1);
      ConfigProvider configProvider = new ConfigProvider(bridgeModule, 1);
      HttpClientProvider httpClientProvider = new HttpClientProvider(bridgeModule, this.tokenProvider, indexedProvider, configProvider);
      this.interceptorFactory = new DependencyProvider(bridgeModule, httpClientProvider);
      // interceptorFactory must already be assigned; this provider and both PlatformInfoProviders
      // below depend on it.
      this.paymentProvider = Memoizer.of(new AndroidCacheProvider(queueHolder, this.contextProvider, this.interceptorFactory));
      this.clientProvider = Memoizer.of(new SessionStoreProvider(installer));
      DependencyProvider interceptorFactory = this.interceptorFactory;
      // Same class as routerInfoProvider below, told apart only by the last argument.
      PlatformInfoProvider platformInfoProvider = new PlatformInfoProvider(bridgeModule, interceptorFactory, 0);
      this.networkModule = new ClientConfig(bridgeModule, platformInfoProvider, 0);
      this.cacheFactory = new ConfigProvider(repository, 0);
      PlatformInfoProvider routerInfoProvider = new PlatformInfoProvider(bridgeModule, interceptorFactory, 1);
      this.routerFactory = new RouterFactory(bridgeModule, routerInfoProvider, 0);
   }

   /**
    * New ApiClient per call; paymentProvider must yield an ImageLoader or the cast throws
    * ClassCastException.
    */
   public final ApiClient createSession() {
      ImageLoader imageLoader = (ImageLoader) this.paymentProvider.get();
      Context context = this.appContext;
      return new ApiClient(context, imageLoader);
   }
}
