// Stand-in for a truncated import: di.InstanceProvider is what dagger.internal.DoubleCheck and InstanceFactory share, a Provider that is also a Lazy.
package di;

public interface InstanceProvider<T> extends lg.f_2<T>, dagger.Lazy<T> {
    @Override
    T get();
}
