package app.payment;

import app.web.HttpRequest;
import ru.evsania.api_module.modules.ApiModule;

public final class RequestBuilders {
   /**
    * Sets URL and method, then adds the module's auth headers; the caller still has to build the
    * request.
    */
   public static HttpRequest.Builder createRequest(String url, int method, ApiModule module) {
      HttpRequest.Builder builder = new HttpRequest.Builder();
      builder.setUrl(url);
      builder.setMethod(method);
      ApiModule.applyAuthHeaders(module, builder);
      module.getAccessToken();
      module.getAccountId();
      return builder;
   }

   public static String appendWithChar(StringBuilder builder, String text, char suffix) {
      builder.append(text);
      builder.append(suffix);
      return builder.toString();
   }
}
