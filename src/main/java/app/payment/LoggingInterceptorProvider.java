/*
 * get returns one of two objects chosen by moduleType: an ExceptionHandler when the held module is
 * CommonUtils (type 0), or an HttpLoggingInterceptor for an ApiClientFactory module (any other
 * type). Each call creates a new object.
 */
package app.payment;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements lg.c_2 {
   /**
    * Must agree with the class of moduleInstance, or the cast in get throws ClassCastException.
    */
   public final int moduleType;
   public final Object moduleInstance;

   public LoggingInterceptorProvider(Object instance, int type) {
      this.moduleType = type;
      this.moduleInstance = instance;
   }

   @Override
   public final Object get() {
      int i = this.moduleType;
      Object module = this.moduleInstance;
      switch (i) {
         case 0: {
            CommonUtils utils = (CommonUtils) module;
            utils.getClass();
            return new ExceptionHandler();
         }
         default: {
            ApiClientFactory factory = (ApiClientFactory) module;
            factory.getClass();
            // Level BASIC logs only request and response lines through HttpLogger, without headers or bodies.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC);
            c0.g_2.h(interceptor);
            return interceptor;
         }
      }
   }
}
