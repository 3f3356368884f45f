package app.base;

import app.di.ActivityRetainedComponentManager.RetainedComponentEntryPoint;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Retained component as the app's entry points see it; getRetainedBuilder hands out the
 * retained lifecycle, which Hilt's retained view model also clears through it.
 */
public abstract class ActivityRetainedComponentBase implements dg.a_2, GeneratedComponent, RetainedComponentEntryPoint, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public abstract ComponentBuilder activityComponentBuilder();

    @Override
    public final ActivityRetainedLifecycle getRetainedBuilder() {
        return getActivityRetainedLifecycle();
    }
}
