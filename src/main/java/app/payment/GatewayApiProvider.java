/*
 * Builds a Retrofit instance for the SDK gateway on each get. Both branches take an OkHttpClient
 * from the injected provider and pick the base URL from the global Constants.gatewayIndex; this
 * object's own gatewayIndex only chooses the converter. Each call returns a new Retrofit built
 * from scratch.
 */
package app.payment;

import com.google.gson.Gson;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GatewayApiProvider implements lg.c_2 {
   /**
    * 0 selects the Gson converter; any other value selects the JsoupResponseConverter factory.
    */
   public final int gatewayIndex;
   public final ApiClientFactory clientModule;
   public final OkHttpClientProvider3 clientProvider;

   public GatewayApiProvider(ApiClientFactory factory, OkHttpClientProvider3 client, int index) {
      this.gatewayIndex = index;
      this.clientModule = factory;
      this.clientProvider = client;
   }

   @Override
   public final Object get() {
      int i = this.gatewayIndex;
      // Default base URL, kept when the environment index is 1.
      String url = "https://gateway-host.example/sdk-gateway/v1/";
      ApiClientFactory factory = this.clientModule;
      OkHttpClientProvider3 client = this.clientProvider;
      switch (i) {
         case 0: {
            OkHttpClient okHttpClient = (OkHttpClient) client.get();
            // getClass only makes a null factory module throw NullPointerException.
            factory.getClass();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Constants.gatewayIndex is read at call time, so changing it affects Retrofit
            // instances built afterwards, not ones already returned.
            int gg = Constants.gatewayIndex;
            // Zero is not mapped to the default URL; it throws a NullPointerException at once.
            if (gg == 0) {
               throw null;
            }

            // The base URL depends on the configured environment
            switch (gg - 1) {
               // Index mapping after subtracting one: 1 keeps the default, 2 the psi host, 3 the
               // first ift host, 4 and 5 share one URL, 6 and 7 share the second ift host; e.g.
               // index 3 gives gg - 1 = 2 and the first ift URL.
               case 0:
                  break;
               case 1:
                  url = "https://psi.gateway-host.example/sdk-gateway/v1/";
                  break;
               case 2:
                  url = "https://ift.gateway-host.example/sdk-gateway/v1/";
                  break;
               case 3:
               case 4:
                  url = "https://api.mocki.io/v2/MOCK_API_ID/";
                  break;
               case 5:
               case 6:
                  url = "https://ift.gateway-host2.example/sdk-gateway/v1/";
                  break;
               default:
                  // Indices above 7 end here with NoWhenBranchMatchedException.
                  throw new NoWhenBranchMatchedException();
            }

            builder.baseUrl(url);
            builder.client(okHttpClient);
            // A fresh default Gson backs the converter, with no custom type adapters registered.
            Gson object9 = new Gson();
            GsonConverterFactory factory2 = GsonConverterFactory.create(object9);
            builder.addConverterFactory(factory2);
            return builder.build();
         }
         // Same client and URL selection as case 0; only the converter differs.
         default: {
            OkHttpClient okHttpClient2 = (OkHttpClient) client.get();
            factory.getClass();
            Retrofit.Builder builder2 = new Retrofit.Builder();
            int gg2 = Constants.gatewayIndex;
            // Same zero check and URL table as case 0, so a change to the environments must be
            // made in both branches.
            if (gg2 == 0) {
               throw null;
            }

            switch (gg2 - 1) {
               case 0:
                  break;
               case 1:
                  url = "https://psi.gateway-host.example/sdk-gateway/v1/";
                  break;
               case 2:
                  url = "https://ift.gateway-host.example/sdk-gateway/v1/";
                  break;
               case 3:
               case 4:
                  url = "https://api.mocki.io/v2/MOCK_API_ID/";
                  break;
               case 5:
               case 6:
                  url = "https://ift.gateway-host2.example/sdk-gateway/v1/";
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            builder2.baseUrl(url);
            builder2.client(okHttpClient2);
            // Converter factory taken from JsoupResponseConverter in place of Gson.
            Converter.Factory factory5 = JsoupResponseConverter.CONVERTER_FACTORY;
            builder2.addConverterFactory(factory5);
            return builder2.build();
         }
      }
   }
}
