// Stand-in for a truncated import: inject.Memoizer.of memoizes a provider through dagger.internal.DoubleCheck.
package inject;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class Memoizer {
    private Memoizer() {
    }

    @SuppressWarnings("unchecked")
    public static <T> ProviderSource<T> of(javax.inject.Provider<T> provider) {
        Lazy<T> memoized = DoubleCheck.lazy(provider);
        di.ProviderSource source = memoized::get;
        return (ProviderSource<T>) (ProviderSource<?>) source;
    }
}
