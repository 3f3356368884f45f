/*
 * Stores a freshly loaded device list on ActivityMain, then runs a follow-up loader on the IO
 * dispatcher.
 */
package app.handlers

import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain

class LoadInfoContinuation(
    private val activity: ActivityMain
) {
    suspend operator fun invoke(data1: BaseApiResponse<List<ActiveDeviceInfo>>) {
        // A null data field counts as an empty list, so pendingItems is still cleared and ends up
        // empty.
        val data = data1.data ?: emptyList()
        activity.pendingItems.clear()
        activity.pendingItems.addAll(data)
        // A non-null dialogState picks CheckUserInfoJob; otherwise ClientSubscriptionLoader2 runs
        // with the IO coroutine scope.
        if (activity.dialogState != null) {
            withContext(Dispatchers.IO) {
                CheckUserInfoJob(activity)()
            }
        } else {
            withContext(Dispatchers.IO) {
                ClientSubscriptionLoader2(activity)(this)
            }
        }
    }

}
