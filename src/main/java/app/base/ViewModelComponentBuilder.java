/*
 * Holds the application component and the parent ViewModelComponent for building fragment-level
 * components. ViewModelComponent.fragmentComponentBuilder makes a new one on each call.
 */
package app.base;

public final class ViewModelComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public final ViewModelComponent viewModelComponent;

    public ViewModelComponentBuilder(ApplicationComponent applicationComponent, ActivityRetainedComponentManager activityRetainedComponentManager, ViewModelComponent viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.viewModelComponent = viewModelComponent;
    }


}
