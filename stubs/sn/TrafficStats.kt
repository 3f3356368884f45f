// Stand-in for the Shadowsocks traffic figures (TrafficStats), from a native VPN library that no
// registry serves: rates in bytes per second and totals in bytes; plus adds two.
package sn

data class TrafficStats(
    var rxRate: Long = 0,
    var txRate: Long = 0,
    var rxTotal: Long = 0,
    var txTotal: Long = 0,
) {
    operator fun plus(other: TrafficStats) =
        TrafficStats(rxRate + other.rxRate, txRate + other.txRate, rxTotal + other.rxTotal, txTotal + other.txTotal)
}
