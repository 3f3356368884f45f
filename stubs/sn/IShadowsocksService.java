// Stand-in for the Shadowsocks service's AIDL interface (IShadowsocksService), from a native VPN
// library that no registry serves: the binder a bound client talks to (the app's ServiceBinder
// implements Stub). Only local binders are served: asInterface hands back the service's own binder.
package sn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IShadowsocksService extends IInterface {
    String DESCRIPTOR = "ru.evsania.shadowsocks.aidl.IShadowsocksService";

    /** The service state as an ordinal of app.shadowsocks.service.ProxyMode. */
    int getState();

    void registerCallback(IShadowsocksCallback cb);

    void unregisterCallback(IShadowsocksCallback cb);

    /** Bandwidth updates for cb, every timeout ms while connected. */
    void startListeningForBandwidth(IShadowsocksCallback cb, long timeout);

    void stopListeningForBandwidth(IShadowsocksCallback cb);

    abstract class Stub extends Binder implements IShadowsocksService {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IShadowsocksService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IShadowsocksService ? (IShadowsocksService) local : null;
        }
    }
}
