// Stand-in for a truncated import: inject.InstanceFactory is dagger.internal.InstanceFactory (final, and its create returns a Factory).
package inject;

import dagger.internal.Factory;

public final class InstanceFactory<T> implements lg.d_2<T>, di.InstanceProvider<T> {
    private final Factory<T> factory;

    private InstanceFactory(Factory<T> factory) {
        this.factory = factory;
    }

    public static <T> InstanceFactory<T> create(T instance) {
        return new InstanceFactory<>(dagger.internal.InstanceFactory.create(instance));
    }

    @Override
    public T get() {
        return factory.get();
    }
}
