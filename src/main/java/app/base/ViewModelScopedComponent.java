package app.base;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

/**
 * The ViewModel component SavedStateFactoryProvider builds: Hilt's factory asks it for the
 * providers of the twelve ViewModels that ViewModelComponent names (HiltViewModels).
 */
public final class ViewModelScopedComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentManager activityRetainedComponentManager;
    public final SavedStateHandle savedStateHandle;

    public ViewModelScopedComponent(ApplicationComponent applicationComponent, ActivityRetainedComponentManager activityRetainedComponentManager, SavedStateHandle savedStateHandle) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentManager = activityRetainedComponentManager;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return HiltViewModels.map(applicationComponent.applicationContextModule.applicationContext);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
