/*
 * Collects the device's own link addresses, IPv4 only or IPv6 only, as route strings. It walks
 * every network the ConnectivityManager reports and skips VPN and cellular ones. It wraps each
 * matching address and its prefix length in an included Route and returns Route.toString() for
 * each. Any exception is logged, and whatever was gathered before it is still returned.
 */
package app.storage

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.Inet6Address
import java.util.Vector
import de.blinkt.openvpn.core.a_2
import app.logging.ErrorLogger

object NetworkAddressLister {


	@JvmStatic
	@Suppress("DEPRECATION")
	fun listVpnAddresses(context: Context, ipv6: Boolean): Vector<String> {

		val result = Vector<String>()

		try {

			val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

			connectivityManager.allNetworks.forEach { network ->

				connectivityManager.getNetworkInfo(network)
				val linkProperties = connectivityManager.getLinkProperties(network)
				val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

				// Networks with no capabilities object are skipped. A network that has
				// capabilities is assumed to also have link properties, hence the !! below.
				if (networkCapabilities != null && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

					linkProperties!!.linkAddresses.forEach { linkAddress ->

						if (linkAddress.address is Inet4Address && !ipv6 || linkAddress.address is Inet6Address && ipv6) {

							// An IPv6 Route is built from the address object. An IPv4 Route goes
							// through a_2 with the host address string and prefix length.
							val route =
								if (linkAddress.address is Inet6Address)
									Route(
										address = linkAddress.address as Inet6Address,
										prefixLength = linkAddress.prefixLength,
										include = true
									)
								else
									Route(
										entry = a_2(
											linkAddress.address.hostAddress,
											linkAddress.prefixLength
										),
										include = true
									)

							result.add(route.toString())
						}
					}
				}
			}
		}
		catch (throwable: Exception) {

			ErrorLogger.log(throwable, true)
		}

		return result
	}
}
