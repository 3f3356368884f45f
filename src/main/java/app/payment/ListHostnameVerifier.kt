package app.payment

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/** Accepts only the hosts of its list. */
class ListHostnameVerifier(private val allowedDomains: List<String>) : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = hostname in allowedDomains
}
