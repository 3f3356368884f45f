package app.storage

import de.blinkt.openvpn.core.a_2
import java.math.BigInteger
import java.net.Inet6Address

/**
 * An IPv6 network (address and prefix length) that the VPN routes through the tunnel ([include]) or
 * around it. Routes order by first address, then the narrower network first.
 */
class Route private constructor(
    private val netAddress: BigInteger,
    val prefixLength: Int,
    val include: Boolean,
    private val isV4: Boolean = false
) : Comparable<Route> {

    constructor(address: Inet6Address, prefixLength: Int, include: Boolean) :
        this(BigInteger(1, address.address), prefixLength, include)

    /** An IPv4 network given as address and prefix length. */
    constructor(entry: a_2, include: Boolean) :
        this(
            entry.ip.split(".").fold(BigInteger.ZERO) { acc, part -> acc.shiftLeft(8).add(BigInteger.valueOf(part.toLong())) },
            entry.len,
            include,
            true
        )

    private val hostBits: Int
        get() = (if (isV4) 32 else 128) - prefixLength

    /** The last address of the network when [top] is true, else the first. */
    fun bound(top: Boolean): BigInteger {
        var address = netAddress
        for (bit in 0 until hostBits) {
            address = if (top) address.setBit(bit) else address.clearBit(bit)
        }
        return address
    }

    /** The two halves of this network, one prefix bit longer. */
    fun split(): Array<Route> {
        val lower = Route(bound(false), prefixLength + 1, include, isV4)
        val upper = Route(lower.bound(true).add(BigInteger.ONE), prefixLength + 1, include, isV4)
        return arrayOf(lower, upper)
    }

    override fun compareTo(other: Route): Int {
        val byAddress = bound(false).compareTo(other.bound(false))
        if (byAddress != 0) return byAddress
        return other.prefixLength.compareTo(prefixLength)
    }

    override fun equals(other: Any?): Boolean =
        other is Route && prefixLength == other.prefixLength && bound(false) == other.bound(false)

    override fun hashCode(): Int = 31 * bound(false).hashCode() + prefixLength

    override fun toString(): String {
        if (isV4) {
            return (3 downTo 0).joinToString(".") { (netAddress.shiftRight(it * 8).toInt() and 0xFF).toString() } + "/" + prefixLength
        }
        val groups = (7 downTo 0).map { netAddress.shiftRight(it * 16).toInt() and 0xFFFF }
        return groups.joinToString(":") { Integer.toHexString(it) } + "/" + prefixLength
    }
}
