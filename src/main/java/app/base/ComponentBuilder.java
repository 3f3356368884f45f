/*
 * Builder for the per-activity component. build makes a ViewModelComponent from the application
 * component, the retained component and a new TimeoutStringHelper.
 */
package app.base;

public final class ComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentManager activityRetainedComponentManager;
    public ComponentBuilder(ApplicationComponent applicationComponent, ActivityRetainedComponentManager activityRetainedComponentManager) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentManager = activityRetainedComponentManager;
    }

    /** Hilt's ActivityComponentManager (HiltComponentActivity's screens) builds the activity component here too. */
    @Override
    public final ComponentBuilder activity(android.app.Activity activity) {
        // The activity argument is not stored. A component built here therefore does not depend on
        // which activity asked for it, and the returned this keeps the chained call going.
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        return new ViewModelComponent(applicationComponent, activityRetainedComponentManager, new app.utils.TimeoutStringHelper());
    }
}
