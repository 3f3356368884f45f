// Stand-in for ics-openvpn's CIDRIP (R8-shortened to a_2), from a native VPN library that no
// registry serves: an IPv4 address and its prefix length.
package de.blinkt.openvpn.core

class a_2(@JvmField var ip: String, @JvmField var len: Int) {
    override fun toString(): String = "$ip/$len"
}
