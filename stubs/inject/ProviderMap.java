// Stand-in for a truncated import: inject.ProviderMap stands for dagger.internal.MapProviderFactory, whose maps are package-private there; it keeps the two maps callers read.
package inject;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ProviderMap<K, V> {
    public final Map<K, Provider<V>> map;

    public ProviderMap(Map<K, Provider<V>> map) {
        this.map = map;
    }

    public static final class Builder<K, V> {
        public final LinkedHashMap<K, Provider<V>> map = new LinkedHashMap<>();

        public Builder<K, V> put(K key, Provider<V> provider) {
            map.put(key, provider);
            return this;
        }
    }
}
