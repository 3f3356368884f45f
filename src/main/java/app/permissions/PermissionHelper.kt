package app.permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionHelper {
    /**
     * True once the user has refused the permission: the system then expects an explanation, and
     * the start sends the user to the app's notification settings instead of asking again.
     */
    fun isPermissionDenied(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
