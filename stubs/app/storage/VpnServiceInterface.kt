// Stand-in for the OpenVPN library's service AIDL interface (IOpenVPNServiceInternal), from a native VPN
// library that no registry serves: Stub.asInterface hands back the service's own binder (bound in
// process, as the AIDL stub does for a local binder), which BaseActivity casts to IVpnBinder.
package app.storage

import android.os.IBinder

interface VpnServiceInterface {
    object Stub {
        @JvmStatic
        fun asInterface(binder: IBinder?): Any? = binder
    }
}
