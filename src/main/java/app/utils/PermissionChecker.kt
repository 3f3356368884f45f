/*
 * Checks whether runtime permissions are granted, holding its context only weakly so the checker
 * does not keep it alive. The notification check treats devices below Android 13 as allowed and
 * otherwise asks checkPermission about POST_NOTIFICATIONS.
 */
package app.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class PermissionChecker(context: Context) {

    private val contextRef = WeakReference(context)
    companion object {
        fun canPostNotifications(permissionChecker: PermissionChecker): Boolean {
            val deviceName = DeviceUtils.cachedName
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                return true
            } else {
                return permissionChecker.checkPermission(null, Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * A context passed in takes priority. With null it falls back to the weakly held context, and
     * it returns false if that context has already been collected.
     */
    fun checkPermission(context: Context?, permission: String): Boolean {
        val ctx = context ?: contextRef.get() ?: return false
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
    }
}
