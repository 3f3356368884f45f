/*
 * Builder that makes a component for one ViewModel. It receives a SavedStateHandle and a
 * ViewModelLifecycle through chained setters. build then passes the application and retained
 * parents and the handle into a new ViewModelScopedComponent.
 */
package app.base;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

public final class SavedStateFactoryProvider implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentManager activityRetainedComponentManager;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public SavedStateFactoryProvider(ApplicationComponent applicationComponent, ActivityRetainedComponentManager activityRetainedComponentManager) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentManager = activityRetainedComponentManager;
    }

    @Override
    public final SavedStateFactoryProvider savedStateHandle(SavedStateHandle handle) {
        // Setters return this for chaining. build must come after savedStateHandle, or the
        // component receives a null handle.
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final SavedStateFactoryProvider viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    /** The ViewModel component for one ViewModel, under this activity's parents. */
    @Override
    public final ViewModelScopedComponent build() {
        return new ViewModelScopedComponent(applicationComponent, activityRetainedComponentManager, savedStateHandle);
    }
}
