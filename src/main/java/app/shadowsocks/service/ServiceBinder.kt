/*
 * Exposes the proxy service's state and traffic rates to remote clients over Binder. Clients
 * register callbacks and then ask for bandwidth updates at an interval; the first such request
 * starts a coroutine loop that, each interval, turns every tracked server's byte totals into
 * per-second rates and sends per-server and summed stats to listening callbacks. Removing the last
 * listener, or the death of its callback, cancels the loop. All map changes and the loop run as
 * coroutines on the main dispatcher, so they never interleave mid-step. close() kills the callback
 * list, cancels every coroutine and drops the settings reference.
 */
package app.shadowsocks.service

import android.os.IBinder
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.os.SystemClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pn.log
import ru.evsania.shadowsocks.AppSettings
import sn.IShadowsocksCallback
import sn.IShadowsocksService
import sn.TrafficStats

class ServiceBinder(private var service: AppSettings?) : IShadowsocksService.Stub(), CoroutineScope, AutoCloseable {
    /**
     * A dead client is also removed from bandwidth listening, so the loop can stop when no live
     * listener remains.
     */
    private val callbacks = object : RemoteCallbackList<IShadowsocksCallback>() {
        override fun onCallbackDied(item: IShadowsocksCallback?, cookie: Any?) {
            super.onCallbackDied(item, cookie)
            if (item != null) stopListeningForBandwidth(item)
        }
    }
    /**
     * Maps each listening callback's binder to its requested interval in milliseconds; being
     * insertion-ordered, the loop uses the earliest remaining listener's interval, not the
     * shortest.
     */
    private val trafficStats = mutableMapOf<IBinder, Long>()
    /**
     * Main.immediate runs a launched block at once when already on the main thread; the Job lets
     * close() cancel the loop and pending start/stop work together.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + Job()

    /**
     * beginBroadcast must always be paired with finishBroadcast, hence the finally; a
     * RemoteException from a dead client is skipped, other exceptions are logged, and either way
     * the remaining callbacks still run.
     */
    private fun broadcastToCallbacks(action: IShadowsocksCallback.() -> Unit) {
        val count = callbacks.beginBroadcast()
        try {
            for (index in 0 until count) {
                try {
                    action(callbacks.getBroadcastItem(index))
                } catch (ignored: RemoteException) {
                } catch (e: Exception) {
                    e.log(true)
                }
            }
        } finally {
            callbacks.finishBroadcast()
        }
    }

    /**
     * Non-null only while at least one bandwidth listener is registered.
     */
    private var bandwidthJob: Job? = null
    init {
        // Attaching the descriptor lets callers in the same process get this object back directly
        // instead of through a proxy.
        attachInterface(this, "ru.evsania.shadowsocks.aidl.IShadowsocksService")
    }

    override fun registerCallback(cb: IShadowsocksCallback) {
        this.callbacks.register(cb)
    }

    override fun unregisterCallback(cb: IShadowsocksCallback) {
        // Listening is dropped first so the loop stops if this was the last listener.
        stopListeningForBandwidth(cb)
        this.callbacks.unregister(cb)
    }

    /**
     * Reports Idle once close() has cleared the settings.
     */
    override fun getState(): Int = (service?.state ?: ProxyMode.Idle).ordinal

    private suspend fun loop() {
        // With no listener the loop returns at once; otherwise it waits one interval before the
        // first pass.
        var timeout = trafficStats.values.firstOrNull() ?: return
        delay(timeout)
        while (true) {
            val proxies = listOf(
                service?.primaryServer,
                service?.secondaryServer
            ).filterNotNull()

            val proxyRates = proxies.map { proxy ->
                val id = proxy.info.id
                // A server without a tracker still yields an entry, with null data, and is dropped
                // before broadcasting.
                val rateTracker = proxy.tracker ?: return@map id to null
                val currentTime = SystemClock.elapsedRealtime()
                // Milliseconds since the previous pass over this tracker.
                val timeDiff = currentTime - rateTracker.lastElapsed
                rateTracker.lastElapsed = currentTime
                // A zero gap would divide by zero below, so the previous rate is kept and reported
                // as unchanged.
                if (timeDiff == 0L) return@map id to (rateTracker.rate to false)

                val changed = if (rateTracker.hasNewSample) {
                    rateTracker.rate = TrafficStats(
                        rateTracker.sample.rxRate,
                        rateTracker.sample.txRate,
                        rateTracker.sample.rxTotal,
                        rateTracker.sample.txTotal
                    ).apply {
                        // Inside apply, rateTracker.rate is still the previous rate, so the delta
                        // is new total minus old total: e.g. 30000 minus 10000 over 2000 ms gives
                        // 20000 * 1000 / 2000 = 10000 per second.
                        rxRate = (rateTracker.sample.rxTotal - rateTracker.rate.rxTotal) * 1000 / timeDiff
                        txRate = (rateTracker.sample.txTotal - rateTracker.rate.txTotal) * 1000 / timeDiff
                    }
                    rateTracker.hasNewSample = false
                    true
                } else {
                    (rateTracker.rate.rxRate != 0L || rateTracker.rate.txRate != 0L).also {
                        rateTracker.rate.apply {
                            rxRate = 0
                            txRate = 0
                        }
                    }
                }
                id to (rateTracker.rate to changed)
            }

            val changedRates = proxyRates.mapNotNull { (id, data) ->
                data?.let { Triple(id, it.first, it.second) }
            }

            // Broadcasts only if some server changed, the service is Connected and someone still
            // listens.
            if (changedRates.any { it.third }) {
                if (service?.state == ProxyMode.Connected && trafficStats.isNotEmpty()) {
                    // Sums the rates of every tracked server, unchanged ones included, into one
                    // total.
                    val totalStats = changedRates.fold(TrafficStats(0)) { acc, item ->
                        acc + item.second
                    }

                    broadcastToCallbacks {
                        // Callbacks that registered but never asked for bandwidth are skipped.
                        if (trafficStats.containsKey(asBinder())) {
                            changedRates.forEach { (id, rate, _) ->
                                onBandwidthUpdate(id, rate)
                            }
                            // Id 0 carries the total across all servers, after the per-server
                            // updates.
                            onBandwidthUpdate(0L, totalStats)
                        }
                    }
                }
            }

            // The interval is read again each pass, so it follows the current first listener; an
            // empty map ends the loop.
            timeout = trafficStats.values.firstOrNull() ?: break
            delay(timeout)
        }
    }

    override fun startListeningForBandwidth(cb: IShadowsocksCallback, timeout: Long) {
        launch {
            // The first listener starts the loop; a later one only adds its interval.
            val wasEmpty = trafficStats.isEmpty()
            // Registering the same callback again only replaces its interval, since the key is its
            // binder.
            trafficStats[cb.asBinder()] = timeout
            if (wasEmpty) bandwidthJob = launch { loop() }
        }
    }

    override fun stopListeningForBandwidth(cb: IShadowsocksCallback) {
        launch {
            // Only the removal that empties the map cancels the loop; a callback that was not
            // listening changes nothing.
            if (trafficStats.remove(cb.asBinder()) != null && trafficStats.isEmpty()) {
                bandwidthJob?.cancel()
                bandwidthJob = null
            }
        }
    }

    override fun close() {
        // After kill the list accepts no new registrations; cancel() then stops the loop and any
        // queued start/stop coroutines.
        callbacks.kill()
        cancel()
        service = null
    }
}
