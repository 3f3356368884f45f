// Stand-in for ics-openvpn's ExternalCertificateProvider AIDL interface, from a native VPN library
// that no registry serves: Stub.asInterface gives the provider a bound service hands out.
package de.blinkt.openvpn.api

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

interface ExternalCertificateProvider : IInterface {

    abstract class Stub : Binder(), ExternalCertificateProvider {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            const val DESCRIPTOR = "de.blinkt.openvpn.api.ExternalCertificateProvider"

            @JvmStatic
            fun asInterface(obj: IBinder?): ExternalCertificateProvider? {
                if (obj == null) return null
                val local = obj.queryLocalInterface(DESCRIPTOR)
                if (local is ExternalCertificateProvider) return local
                return Proxy(obj)
            }
        }
    }

    /** A provider in another process, reached through its binder. */
    class Proxy(private val remote: IBinder) : ExternalCertificateProvider {
        override fun asBinder(): IBinder = remote
    }
}
