/*
 * Runs as a no-argument handler. When StateHolder.failed.d() is exactly true, it shows an
 * AlertBuilder dialog; otherwise it reports a click metric and starts ActivityDevices from the
 * captured context.
 */
package app.cache.ui

import lifecycle.d
import android.content.Context
import android.content.Intent
import app.device.StateHolder
import app.utils2.MetricsReporter
import kotlin.jvm.internal.Lambda
import ru.nortebex.app.activities.ActivityDevices
import dialogs.AlertBuilder

class DevicesOpener(
    val context: Context
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Any result other than true goes on to the device list.
        if (StateHolder.failed.d() == true) {
            AlertBuilder.create(context, h0.t0_2()).show()
        } else {
            MetricsReporter.reportClickEvent("Инициация открытия списка подключенных устройств")
            val intent: Intent = Intent(context, ActivityDevices::class.java)
            context.startActivity(intent)
        }
    }
}
