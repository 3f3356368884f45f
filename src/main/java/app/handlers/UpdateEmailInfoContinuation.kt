/*
 * Returns the result of the activity's updateEmailInfo called with null.
 */
package app.handlers

import ru.nortebex.app.activities.ActivityProfileInfo

internal suspend fun updateEmailInfoContinuation(info: ActivityProfileInfo): Any =
    info.updateEmailInfo(null)
