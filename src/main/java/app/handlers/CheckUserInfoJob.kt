package app.handlers

import kotlin.jvm.internal.Ref
import ru.nortebex.app.activities.ActivityMain

/**
 * After a sign-in whose device check did not finish, the main screen holds the account's active
 * devices (pendingItems) against the device count of its one active subscription (dialogState):
 * reaching the count opens ActivityOutOfDevices, else the sign-in is completed
 * (outOfDevicesCheckCoroutine).
 */
class CheckUserInfoJob(private val activity: ActivityMain) {
    suspend operator fun invoke() {
        val subscription = activity.dialogState ?: return
        val deviceCount = Ref.IntRef()
        deviceCount.element = activity.pendingItems.size
        outOfDevicesCheckCoroutine(deviceCount, subscription.getDeviceCountOrDefault(activity.loadSettings()), activity)
    }
}
