package app.base;

import app.di.ActivityRetainedComponentManager.RetainedComponentEntryPoint;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Retained component as the app's entry points see it; getRetainedBuilder hands out the
 * retained lifecycle.
 */
public abstract class ActivityRetainedComponentBase implements dg.a_2, GeneratedComponent, RetainedComponentEntryPoint, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public abstract ComponentBuilder activityComponentBuilder();

    @Override
    public final ActivityRetainedLifecycle getRetainedBuilder() {
        return getActivityRetainedLifecycle();
    }
}
