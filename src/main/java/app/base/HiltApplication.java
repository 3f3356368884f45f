/*
 * Application base that owns the root component manager. Its supplier builds an
 * ApplicationComponent around this application the first time the component is requested. onCreate
 * runs the component's startup hook once, before the superclass onCreate.
 */
package app.base;

import app.core.BaseApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import ru.nortebex.app.base.MainApplication;

public abstract class HiltApplication extends BaseApplication implements GeneratedComponentManager {
    public boolean injected = false;
    public final ApplicationComponentManager generatedComponentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // Wrapping HiltApplication.this gives every component below the root
                            // access to this application as its context.
                            return new ApplicationComponent(new ApplicationContextModule(HiltApplication.this));
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag stops the hook from running twice if onCreate is entered again. The cast needs
        // this instance to be a MainApplication, or it throws ClassCastException.
        if (!injected) {
            injected = true;
            StartupHook startupHook = (StartupHook) generatedComponentManager.generatedComponent();
            MainApplication application = (MainApplication) this;
            startupHook.onStartup();
        }
        // Calling super last means the superclass's startup runs after the component exists.
        super.onCreate();
    }
}
