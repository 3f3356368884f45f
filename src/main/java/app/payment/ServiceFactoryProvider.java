/*
 * get chooses by providerId: 0 wraps the SPayDataContract supplied by owner in a new
 * SPayDataContractHolder, 1 creates a new FlagSet, and any other id returns
 * RemoteConfigManager.getInstance.
 */
package app.payment;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class ServiceFactoryProvider implements lg.c_2 {
   public final int providerId;
   public final Object owner;

   public ServiceFactoryProvider(Object data, int id) {
      this.providerId = id;
      this.owner = data;
   }

   @Override
   public final Object get() {
      int i = this.providerId;
      Object pm = this.owner;
      switch (i) {
         case 0: {
            tg.a_2 object = (tg.a_2) pm;
            SPayDataContract holder = (SPayDataContract) object.get();
            return new SPayDataContractHolder(holder);
         }
         case 1: {
            FlagSetModule module = (FlagSetModule) pm;
            module.getClass();
            return new FlagSet();
         }
         default: {
            me.a_2 object2 = (me.a_2) pm;
            object2.getClass();
            // The shared RemoteConfigManager instance is returned instead of a new object, unlike
            // the other two cases.
            RemoteConfigManager instance = RemoteConfigManager.getInstance();
            c0.g_2.g(instance);
            return instance;
         }
      }
   }
}
