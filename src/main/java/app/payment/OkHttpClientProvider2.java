/*
 * Assembles an OkHttpClient.Builder from a TLS configuration, a request interceptor and a logging
 * interceptor, each fetched from its provider again on every get().
 */
package app.payment;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider2 implements lg.c_2 {

    public final ApiClientFactory api;
    public final tg.a_2<TlsConfig> sessionProvider;
    public final SwitchingProvider interceptorProvider;
    public final LoggingInterceptorProvider loggingProvider;

    public OkHttpClientProvider2(ApiClientFactory api, tg.a_2 tlsStateLazy, SwitchingProvider interceptor, LoggingInterceptorProvider loggingInterceptor) {
        this.api = api;
        this.sessionProvider = tlsStateLazy;
        this.interceptorProvider = interceptor;
        this.loggingProvider = loggingInterceptor;
    }

    @Override
    public final Object get() {
        TlsConfig tlsState = this.sessionProvider.get();
        Interceptor interceptor = (Interceptor) this.interceptorProvider.get();
        HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) this.loggingProvider.get();
        // getClass() throws NullPointerException when api is null; its result is discarded, since
        // configureBuilder is static.
        this.api.getClass();
        OkHttpClient.Builder builder = ApiClientFactory.configureBuilder(tlsState, interceptor, loggingInterceptor);
        // c0.g_2.h runs on the builder, and then the builder itself is returned rather than a
        // built client, so the caller decides when to call build().
        c0.g_2.h(builder);
        return builder;
    }
}
