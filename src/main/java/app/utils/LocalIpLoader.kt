/*
 * Returns the first non-blank site-local address, such as 192.168.x.x or 10.x.x.x, found by
 * walking every network interface and its addresses in enumeration order. It returns an empty
 * string when no such address exists or enumeration fails.
 */
package app.utils

import app.logging.ErrorLogger
import java.net.NetworkInterface
import java.net.SocketException

internal class LocalIpLoader {
    fun loadLocalIp(): String {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val addresses = networkInterfaces.nextElement().inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    // Loopback and link-local addresses are not site-local, so they are passed
                    // over.
                    if (address.isSiteLocalAddress) {
                        val hostAddress = address.hostAddress ?: ""
                        if (hostAddress.isNotBlank())
                            return hostAddress
                    }
                }
            }
        } catch (e: SocketException) {
            // After the SocketException is logged, the method falls through to the empty-string
            // result.
            ErrorLogger.logError(e, true)
        }
        return ""
    }
}
