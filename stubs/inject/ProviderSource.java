// Stand-in for a truncated import: inject.ProviderSource is a memoizing dagger.internal.DoubleCheck (final there), a Provider and a Lazy.
package inject;

public interface ProviderSource<T> extends di.InstanceProvider<T> {
}
