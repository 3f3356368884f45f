/*
 * Runs one of two deferred tasks, chosen by kind. A kind of 0 hands on a trace metric built from
 * the payload builder, and every other value refreshes the devices screen from a list of peers.
 * owner and payload are cast to the types each kind expects, so a mismatched pair throws
 * ClassCastException when run.
 */
package device2

import android.view.View
import app.model.ActiveDeviceInfo
import app.ui.binding.DevicesBinding
import com.google.firebase.perf.metrics.AppStartTrace
import ru.nortebex.app.activities.ActivityDevices
import ve.b_4
import ve.c
import ve.d_2
import ve.j
import ve.n_2

class DeferredAction(val kind: Int, val owner: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Hands the built start trace metric to the trace's logger
                val trace = owner as AppStartTrace
                val builder = payload as com.google.firebase.perf.v1.TraceMetric.Builder
                val metric = builder.j() as n_2
                trace.b_4.c(metric, d_2.FOREGROUND_BACKGROUND)
            }
            else -> {
                // Shows or hides the device views depending on whether the list has entries
                val activity = owner as ActivityDevices
                val peers = payload as List<*>
                // The found-device view may be null. In that case only the count, the status text
                // and the adapter are updated.
                val foundDevice = activity.penView
                if (foundDevice != null) {
                    if (peers.isNotEmpty()) {
                        foundDevice.visibility = View.VISIBLE
                    } else {
                        foundDevice.visibility = View.GONE
                    }
                }

                ActivityDevices.updateDeviceCount(activity)

                val binding = activity.binding as DevicesBinding
                val tvStatus = binding.materialTextView15
                // Follows the same rule as the found-device view: an empty list hides it, and any
                // entry shows it.
                if (peers.isNotEmpty()) {
                    tvStatus.setVisibility(View.VISIBLE)
                } else {
                    tvStatus.setVisibility(View.GONE)
                }
                val adapter = activity.adapter
                if (adapter != null) {
                    // Only ActiveDeviceInfo entries reach the adapter, while the visibility checks
                    // use the raw list. So [device, null] shows the views but gives the adapter
                    // one item.
                    adapter.updateItems(peers.filterIsInstance<ActiveDeviceInfo>())
                }
            }
        }
    }
}
