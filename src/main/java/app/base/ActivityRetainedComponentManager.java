/*
 * Activity-retained component. It holds the application component, creates its
 * ActivityRetainedLifecycle lazily through a caching provider, and hands out ComponentBuilder
 * objects. Each builder pairs the application component with this retained component, so every
 * activity component it builds shares this parent.
 */
package app.base;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentManager extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentManager self = this;
    public final ApplicationComponent applicationComponent;
    public final Provider<ActivityRetainedLifecycle> provider;

    public ActivityRetainedComponentManager(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        Provider lifecycleProvider = new FactoryProvider<>();
        // Wraps the provider so the lifecycle is created only once
        if (!(lifecycleProvider instanceof DoubleCheck)) {
            // DoubleCheck.provider caches the first get() result. Every later call to
            // getActivityRetainedLifecycle on this manager therefore returns the same
            // RetainedLifecycleImpl.
            lifecycleProvider = DoubleCheck.provider(lifecycleProvider);
        }
        this.provider = lifecycleProvider;
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provider.get();
    }

    @Override
    public final ComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder, but all of them point at this same retained component.
        ActivityRetainedComponentManager self = this.self;
        ApplicationComponent applicationComponent = this.applicationComponent;
        return new ComponentBuilder(applicationComponent, self);
    }

    /**
     * Unscoped factory: each get() makes a fresh RetainedLifecycleImpl. Only the DoubleCheck
     * wrapper in the constructor makes the lifecycle single per manager.
     */
    public static final class FactoryProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

}
