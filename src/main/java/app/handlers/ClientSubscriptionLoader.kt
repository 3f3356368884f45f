/*
 * Picks what the main activity does next from the user's subscriptions: deactivated ones are
 * dropped first, and the activity's suspend block runs unless exactly one subscription remains.
 */
package app.handlers

import app.model.BaseApiResponse
import app.model.UserSubscriptionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain

suspend fun ClientSubscriptionLoader(
    response: BaseApiResponse<List<UserSubscriptionInfo>>,
    activity: ActivityMain
) {
    val pages = response.data
        ?.filter { !it.isDeactivated }
    if (pages.isNullOrEmpty()) {
        activity.runSuspendBlock()
        return
    }
    // For example, three entries with two deactivated leave one, which becomes dialogState before
    // the user info check runs on the IO dispatcher.
    if (pages.size == 1) {
        activity.dialogState = pages.first()
        withContext(Dispatchers.IO) {
            CheckUserInfoJob(activity)()
        }
    } else {
        activity.runSuspendBlock()
    }
}
