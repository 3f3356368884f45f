/*
 * Base for screens built on BaseAppCompatActivity. The constructor registers a context listener
 * that runs injection, and generatedComponent creates the component manager lazily and shares it.
 * The ViewModel factory is routed through Hilt's activity factory. onCreate, after super.onCreate,
 * links the manager's CreationExtrasHolder to this activity's default creation extras, and
 * onDestroy clears them.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import app.ui.BaseAppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import app.di.HiltActivityComponentManager;
import app.di.CreationExtrasHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import y.g1_2;

public abstract class HiltAppCompatActivity extends BaseAppCompatActivity implements GeneratedComponentManager {
    /**
     * Set only when the application is a GeneratedComponentManager. Otherwise it stays null, which
     * onDestroy checks before clearing.
     */
    public CreationExtrasHolder savedStateHolder;
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltAppCompatActivity() {
        // Registering in the constructor makes injection run when the context first becomes
        // available, before code that reads injected fields.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    public final HiltActivityComponentManager componentManager() {

        // Double-checked locking. The volatile read lets later calls skip the lock, and the second
        // check inside the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new HiltActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getApplication() instanceof GeneratedComponentManager) {

            savedStateHolder = componentManager().getViewModelHolder();
            // Extras are filled only when empty, so a holder that already has extras keeps them.
            if (savedStateHolder.extras == null) {
                savedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {

            // Clearing drops the reference to this activity's extras once it is destroyed.
            savedStateHolder.extras = null;
        }
    }
}
