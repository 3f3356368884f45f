// Stand-in for ics-openvpn's R8-shortened service-binder AIDL (IOpenVPNServiceInternal; f_2.a_2 is
// its Stub): b(binder) is Stub.asInterface. The stand-in OpenVPNService binds in process, so its
// binder is the IVpnBinder itself.
package og

import android.os.IBinder
import de.blinkt.openvpn.IVpnBinder

object f_2 {
    object a_2 {
        /** Stub.asInterface: the in-process binder as an IVpnBinder, null for any other binder. */
        fun b(binder: IBinder?): IVpnBinder? = binder as? IVpnBinder
    }
}
