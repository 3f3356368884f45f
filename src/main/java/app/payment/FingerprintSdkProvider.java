/*
 * Supplies a FingerprintSdkFactory on each get by pulling a Context and an OkHttpClient from the
 * injected sources and passing both to FingerprintSdkProvider2.createFingerprintSdkFactory.
 */
package app.payment;

import android.content.Context;

import okhttp3.OkHttpClient;

import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory;

public final class FingerprintSdkProvider implements lg.c_2 {
   public final FingerprintSdkProvider2 sdkModule;
   public final lg.c_2 contextProvider;
   public final OkHttpClientProvider3 clientProvider;

   /**
    * The second argument is kept as the Context source.
    */
   public FingerprintSdkProvider(FingerprintSdkProvider2 provider, lg.d_2 source, OkHttpClientProvider3 client) {
      this.sdkModule = provider;
      this.contextProvider = source;
      this.clientProvider = client;
   }

   @Override
   public final Object get() {
      Context context = (Context) this.contextProvider.get();
      OkHttpClient client = (OkHttpClient) this.clientProvider.get();
      // getClass serves only to make a null module fail with NullPointerException before the
      // static factory call.
      this.sdkModule.getClass();
      FingerprintSdkFactory sdkFactory = FingerprintSdkProvider2.createFingerprintSdkFactory(context, client);
      FingerprintSdkFactory factory = (FingerprintSdkFactory) sdkFactory;
      return sdkFactory;
   }
}
