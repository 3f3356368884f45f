/*
 * A Runnable that writes the TimeInfo's hours, minutes and seconds, joined by colons, into the
 * timeText view of the activity's ConnectionInfoBinding.
 */
package app.handlers

import app.ui.binding.ConnectionInfoBinding
import app.vpn.TimeInfo
import ru.nortebex.app.activities.ActivityConnectionInfo

internal class ConnectionInfoFormatTask(
    private val activity: ActivityConnectionInfo,
    private val info: TimeInfo
) : Runnable {

    override fun run() {
        val binding = activity.binding as ConnectionInfoBinding
        // %s prints each value with its toString and no zero padding, so 1, 5 and 9 give "1:5:9".
        val text: String = "%s:%s:%s".format(info.hours, info.minutes, info.seconds)
        binding.timeText.text = text
    }
}
