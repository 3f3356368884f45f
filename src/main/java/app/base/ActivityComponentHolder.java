/*
 * Builder through which the activity-retained component is created. It keeps only the application
 * component, and each build returns a new ActivityRetainedComponentManager tied to it.
 */
package app.base;

public final class ActivityComponentHolder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public ActivityComponentHolder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    /** Hilt's ActivityRetainedComponentManager (HiltComponentActivity's screens) builds the retained component here too. */
    @Override
    public final ActivityComponentHolder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
        // Returning this lets the chained call move on to build. The holder argument is not
        // stored, so the built component never sees it.
        return this;
    }

    @Override
    public final ActivityRetainedComponentManager build() {
        return new ActivityRetainedComponentManager(applicationComponent);
    }
}
