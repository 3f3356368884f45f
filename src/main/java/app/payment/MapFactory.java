package app.payment;

import java.util.Map;

import javax.inject.Provider;
import inject.ProviderMap;

public final class MapFactory<T> implements Provider {
   public final ProviderMap mapProvider;

   public MapFactory(ProviderMap mapProvider) {
      this.mapProvider = mapProvider;
   }

   /**
    * Each call wraps the registry's map in a new delegate; the map itself is shared, not copied.
    */
   @Override
   public final Object get() {
      Map map = (Map) this.mapProvider.map;
      return new MapProviderDelegate<>(map);
   }
}
