/*
 * Accepts a hostname only if it exactly equals an entry in trustedHosts; the session is ignored.
 */
package app.payment

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class TrustedHostnameVerifier(
    private val trustedHosts: List<String>
) : HostnameVerifier {
    override fun verify(_hostname: String, _session: SSLSession): Boolean = trustedHosts.contains(_hostname)
}
