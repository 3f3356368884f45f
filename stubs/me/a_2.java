// Stand-in for an R8-shortened name: me.a_2 is com.google.firebase.perf.injection.modules.FirebasePerformanceModule (d = its transport factory provider).
package me;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class a_2 extends FirebasePerformanceModule {
    /**
     * Public here; the library module keeps this provider private behind a method.
     */
    public final Provider<TransportFactory> d;

    public a_2(FirebaseApp app, FirebaseInstallationsApi installations, Provider<RemoteConfigComponent> remoteConfig, Provider<TransportFactory> transportFactory) {
        super(app, installations, remoteConfig, transportFactory);
        this.d = transportFactory;
    }
}
