/*
 * Builds a Fragment through SelectAccountModule from nine dependencies, each held in its own a_2
 * provider. The constructor and create only store the module and the providers, and no provider is
 * read until get is called. Each get call reads all nine providers in declaration order and passes
 * the values to the static provideSelectAccountFragment. That method calls the module's own method
 * of the same name and hands the result to Logger.checkNotNull before returning it. The static
 * method can also be called directly with ready-made dependencies, which skips the providers
 * entirely.
 */
package ru.evtatia.sdk.auth.api.account.select.di;

import androidx.fragment.app.Fragment;

import util.Logger;

import lg.c_2;

import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.api.enrollment.EnrollmentRepository;
import ru.evtatia.sdk.auth.api.login.LoginRepository;
import ru.evtatia.sdk.auth.api.passwordRecovery.PasswordRecoveryRepository;
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.Router;
import ru.evtatia.sdk.auth.utils.ResourceMapper;

import tg.a_2;

public final class SelectAccountModule_ProvideSelectAccountFragmentFactory implements c_2<Fragment> {
  /**
   * The module whose instance method creates the fragment; the same module is used for every get
   * call.
   */
  private final SelectAccountModule module;

  /**
   * Each provider field below is read once per get call, so repeated get calls read every provider
   * again.
   */
  private final a_2<LoginRepository> loginApiRepositoryProvider;

  private final a_2<EnrollmentRepository> enrollmentApiRepositoryProvider;

  private final a_2<PasswordRecoveryRepository> passwordRecoveryRepositoryProvider;

  private final a_2<ServerTimeRepository> serverTimeRepositoryProvider;

  private final a_2<Router> routerProvider;

  private final a_2<ProcessMapper> processMapperProvider;

  private final a_2<ResourceMapper> resourceMapperProvider;

  private final a_2<AnalyticsLogger> analyticsLoggerProvider;

  private final a_2<ResultData> resultDataProvider;

  public SelectAccountModule_ProvideSelectAccountFragmentFactory(SelectAccountModule module,
      a_2<LoginRepository> loginApiRepositoryProvider,
      a_2<EnrollmentRepository> enrollmentApiRepositoryProvider,
      a_2<PasswordRecoveryRepository> passwordRecoveryRepositoryProvider,
      a_2<ServerTimeRepository> serverTimeRepositoryProvider, a_2<Router> routerProvider,
      a_2<ProcessMapper> processMapperProvider,
      a_2<ResourceMapper> resourceMapperProvider,
      a_2<AnalyticsLogger> analyticsLoggerProvider,
      a_2<ResultData> resultDataProvider) {
    // Only stores references; nothing is read from any provider here.
    this.module = module;
    this.loginApiRepositoryProvider = loginApiRepositoryProvider;
    this.enrollmentApiRepositoryProvider = enrollmentApiRepositoryProvider;
    this.passwordRecoveryRepositoryProvider = passwordRecoveryRepositoryProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.routerProvider = routerProvider;
    this.processMapperProvider = processMapperProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.resultDataProvider = resultDataProvider;
  }

  @Override
  public Fragment get() {
    // The nine parameters all have distinct types, so putting these arguments in a different order
    // would not compile.
    return provideSelectAccountFragment(module, loginApiRepositoryProvider.get(), enrollmentApiRepositoryProvider.get(), passwordRecoveryRepositoryProvider.get(), serverTimeRepositoryProvider.get(), routerProvider.get(), processMapperProvider.get(), resourceMapperProvider.get(), analyticsLoggerProvider.get(), resultDataProvider.get());
  }

  public static SelectAccountModule_ProvideSelectAccountFragmentFactory create(
      SelectAccountModule module, a_2<LoginRepository> loginApiRepositoryProvider,
      a_2<EnrollmentRepository> enrollmentApiRepositoryProvider,
      a_2<PasswordRecoveryRepository> passwordRecoveryRepositoryProvider,
      a_2<ServerTimeRepository> serverTimeRepositoryProvider, a_2<Router> routerProvider,
      a_2<ProcessMapper> processMapperProvider,
      a_2<ResourceMapper> resourceMapperProvider,
      a_2<AnalyticsLogger> analyticsLoggerProvider,
      a_2<ResultData> resultDataProvider) {
    // Plain wrapper around the constructor, taking the same arguments in the same order.
    return new SelectAccountModule_ProvideSelectAccountFragmentFactory(module, loginApiRepositoryProvider, enrollmentApiRepositoryProvider, passwordRecoveryRepositoryProvider, serverTimeRepositoryProvider, routerProvider, processMapperProvider, resourceMapperProvider, analyticsLoggerProvider, resultDataProvider);
  }

  /**
   * Static so that it can be called without a factory; the module is passed in explicitly as
   * instance.
   */
  public static Fragment provideSelectAccountFragment(SelectAccountModule instance,
      LoginRepository loginApiRepository, EnrollmentRepository enrollmentApiRepository,
      PasswordRecoveryRepository passwordRecoveryRepository,
      ServerTimeRepository serverTimeRepository, Router router, ProcessMapper processMapper,
      ResourceMapper resourceMapper, AnalyticsLogger analyticsLogger, ResultData resultData) {
    // The module's method receives the dependencies in the same order as this method's parameters.
    Fragment fragment = instance.provideSelectAccountFragment(loginApiRepository, enrollmentApiRepository, passwordRecoveryRepository, serverTimeRepository, router, processMapper, resourceMapper, analyticsLogger, resultData);
    // The module's result goes through Logger.checkNotNull, and the same reference is returned
    // afterwards.
    Logger.checkNotNull(fragment);
    return fragment;
  }
}
