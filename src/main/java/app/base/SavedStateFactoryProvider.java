package app.base;

/**
 * ViewModel component builder that keeps the application and retained parents.
 */
public final class SavedStateFactoryProvider implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentManager activityRetainedComponentManager;

    public SavedStateFactoryProvider(ApplicationComponent applicationComponent, ActivityRetainedComponentManager activityRetainedComponentManager) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentManager = activityRetainedComponentManager;
    }

}
