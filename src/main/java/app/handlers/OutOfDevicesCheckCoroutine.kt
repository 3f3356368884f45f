/*
 * After devices are counted, it opens ActivityOutOfDevices with the activity's dialogState once
 * the limit is reached, or else calls runSuspendBlock on the activity.
 */
package app.handlers

import android.content.Intent
import kotlin.jvm.internal.Ref
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityOutOfDevices

internal suspend fun outOfDevicesCheckCoroutine(deviceCount: Ref.IntRef, maxDevices: Int, activity: ActivityMain) {
    // Reaching the limit already counts: 3 devices with a maximum of 3 opens the out-of-devices
    // screen.
    if (deviceCount.element >= maxDevices) {
        val intent = Intent(activity, ActivityOutOfDevices::class.java)
        intent.putExtra("SUBSCRIPTION_INFO", activity.dialogState)
        activity.startActivity(intent)
    } else {
        activity.runSuspendBlock()
    }
}
