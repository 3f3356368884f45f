// Stand-in name for ics-openvpn's service-binder AIDL (IOpenVPNServiceInternal), from a native VPN
// library that no registry serves: VpnBaseActivity's name for VpnServiceInterface; its Stub hands
// back the service's own binder.
package app.storage

import android.os.IBinder

interface VpnServiceBinder {
    object Stub {
        @JvmStatic
        fun asInterface(binder: IBinder?): Any? = VpnServiceInterface.Stub.asInterface(binder)
    }
}
