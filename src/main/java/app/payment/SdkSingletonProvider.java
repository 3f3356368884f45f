/*
 * get chooses by providerId how to produce its value from owner: 0 builds a new IncomeStateHolder,
 * 1 returns the TransportFactory provider stored on owner, and any other id builds a new object
 * from the tmx package.
 */
package app.payment;

public final class SdkSingletonProvider implements lg.c_2 {
   /**
    * Must match the class of owner for that case, or the cast in get throws ClassCastException.
    */
   public final int providerId;
   public final Object owner;

   public SdkSingletonProvider(Object data, int id) {
      this.providerId = id;
      this.owner = data;
   }

   @Override
   public final Object get() {
      int i = this.providerId;
      Object pm = this.owner;
      switch (i) {
         case 0: {
            AppModule module = (AppModule) pm;
            module.getClass();
            return new IncomeStateHolder();
         }
         case 1: {
            com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> holder = ((me.a_2) pm).d;
            c0.g_2.g(holder);
            return holder;
         }
         default: {
            ru.evtatia.sdk.kassa.payments.di.module.b_2 pm2 = (ru.evtatia.sdk.kassa.payments.di.module.b_2) pm;
            pm2.getClass();
            return new ru.evtatia.sdk.kassa.payments.tmx.a_2();
         }
      }
   }
}
