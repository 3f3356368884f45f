/*
 * Runnable that shows or hides the profile screen's loading container. Failures to reach the
 * binding or set visibility are logged instead of thrown.
 */
package app.handlers

import android.view.View
import ru.nortebex.app.activities.ActivityProfileInfo
import app.logging.ErrorLogger
import app.ui.binding.ProfileInfoBinding

class ProfileLoadingRunnable(private val profileInfo: ActivityProfileInfo, private val visible: Boolean) : Runnable {
    override fun run() {
        val loadingContainer: View = try {
            (profileInfo.binding as ProfileInfoBinding).loadingContainer
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            // Returning here skips the visibility step when the binding is missing or of another
            // type.
            return
        }

        try {
            loadingContainer.visibility = if (visible) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }
}
