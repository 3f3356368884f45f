/*
 * Builds a new LocalInstallManager on each get(), from the application context, a file and a state
 * store taken from the other providers, and the installer provider wrapped by LazyValues.of
 * instead of being resolved here.
 */
package splitinstall.testing;

import android.content.Context;

import java.io.File;

import common.LazyValue;
import common.LazyValues;
import common.TimeoutStringHelper;

public final class ManagerProvider implements TimeoutStringHelper {
    public final TimeoutStringHelper module;
    public final TimeoutStringHelper fileProvider;
    public final TimeoutStringHelper stateProvider;
    public final TimeoutStringHelper installerProvider;

    public ManagerProvider(splitinstall.ContextProvider contextProvider,
                           TimeoutStringHelper fileProvider, TimeoutStringHelper stateProvider,
                           splitinstall.InstallerProvider installerProvider) {
        this.module = contextProvider;
        this.fileProvider = fileProvider;
        this.stateProvider = stateProvider;
        this.installerProvider = installerProvider;
    }

    @Override
    public final Object get() {
        Context context = ((splitinstall.ContextProvider) this.module).module.context;
        // A null context fails fast with a NullPointerException rather than building a manager
        // without one.
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // The file and state store are fetched anew on every call, so each manager gets whatever
        // these providers return at that moment.
        File file = (File) this.fileProvider.get();
        splitinstall.StateStore stateStore = (splitinstall.StateStore) this.stateProvider.get();
        LazyValue installer = LazyValues.of(this.installerProvider);
        return new LocalInstallManager(context, file, stateStore, installer);
    }
}
