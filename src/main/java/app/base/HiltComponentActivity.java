/*
 * Base for screens built on BaseComponentActivity, using Hilt's own ActivityComponentManager and
 * SavedStateHandleHolder. The constructor registers ComponentActivityContextListener for
 * injection, and the manager is created lazily under a lock. The ViewModel factory goes through
 * Hilt's activity factory. onCreate gives the holder this activity's default creation extras when
 * it is invalid, and onDestroy clears it.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import app.ui.BaseComponentActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import y.g1_2;

public abstract class HiltComponentActivity extends BaseComponentActivity implements GeneratedComponentManager {
    /**
     * Null when the application is not a GeneratedComponentManager, in which case onDestroy skips
     * the clear.
     */
    public SavedStateHandleHolder savedStateHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltComponentActivity() {
        addOnContextAvailableListener(new ComponentActivityContextListener(this));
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getApplication() instanceof GeneratedComponentManager) {

            savedStateHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder is invalid; a holder that is still valid keeps
            // its current extras.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {

            // Clearing here releases the extras tied to this activity instance.
            savedStateHolder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {

        // Double-checked locking. The volatile field allows a lock-free fast path, and the inner
        // check prevents a second manager when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

}
