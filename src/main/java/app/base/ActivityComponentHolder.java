package app.base;

/**
 * Holds only the application component for building retained components.
 */
public final class ActivityComponentHolder {
    public final ApplicationComponent applicationComponent;
    public ActivityComponentHolder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
