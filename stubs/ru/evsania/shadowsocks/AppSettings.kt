// Stand-in for the Shadowsocks service's running data (BaseService.Data), from a native VPN library
// that no registry serves: the state and the proxies, each with its profile id and traffic monitor,
// that the app's ServiceBinder reads.
package ru.evsania.shadowsocks

import app.shadowsocks.service.ProxyMode
import sn.TrafficStats

interface AppSettings {
    val state: ProxyMode
    val primaryServer: ProxyInstance?
    val secondaryServer: ProxyInstance?

    /** One running proxy: its profile and the monitor of its traffic. */
    class ProxyInstance(val info: Info, var tracker: TrafficMonitor?) {
        class Info(val id: Long, val name: String?)
    }

    /** The counters of one proxy: the last sample and the last rate the binder worked out. */
    class TrafficMonitor {
        var lastElapsed: Long = 0
        var rate: TrafficStats = TrafficStats()
        var sample: TrafficStats = TrafficStats()
        var hasNewSample: Boolean = false

        fun add(rxBytes: Long, txBytes: Long) {
            sample = sample.copy(rxTotal = sample.rxTotal + rxBytes, txTotal = sample.txTotal + txBytes)
            hasNewSample = true
        }
    }
}
