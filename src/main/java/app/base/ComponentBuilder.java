package app.base;

/**
 * Holds the parents an activity component needs: application and retained managers.
 */
public final class ComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentManager activityRetainedComponentManager;
    public ComponentBuilder(ApplicationComponent applicationComponent, ActivityRetainedComponentManager activityRetainedComponentManager) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentManager = activityRetainedComponentManager;
    }
}
