/*
 * get takes an OkHttpClient.Builder from OkHttpClientProvider2 and turns it into a client through
 * ApiClientFactory.buildPinnedClient, returning a new client on each call.
 */
package app.payment;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider3 implements lg.c_2 {
    public final ApiClientFactory clientModule;
    public final OkHttpClientProvider2 builderProvider;

    public OkHttpClientProvider3(ApiClientFactory module, OkHttpClientProvider2 provider) {
        this.clientModule = module;
        this.builderProvider = provider;
    }

    @Override
    public final Object get() {
        OkHttpClient.Builder builder = (OkHttpClient.Builder) this.builderProvider.get();
        // Only a null check on the module; buildPinnedClient is called statically.
        this.clientModule.getClass();
        OkHttpClient client = ApiClientFactory.buildPinnedClient(builder);
        c0.g_2.h(client);
        return client;
    }
}
