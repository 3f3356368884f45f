package app.vpn

import android.graphics.drawable.Drawable
import app.dto.RoomAppInfo

/**
 * An installed app in the per-app tunnel list: its package, label, uid (id) and whether it goes
 * through the tunnel.
 */
data class AppInfo(
    val packageName: String,
    val name: String,
    val id: Int,
    var isSelected: Boolean
) {
    var icon: Drawable? = null

    /** The row the tunnel_apps table keeps for this app. */
    fun toEntity(): RoomAppInfo = RoomAppInfo(packageName, name, id, isSelected)

    companion object {
        /** A copy with the selection changed; the icon is kept. */
        @JvmStatic
        fun withSelected(appInfo: AppInfo, isSelected: Boolean): AppInfo =
            appInfo.copy(isSelected = isSelected).also { it.icon = appInfo.icon }
    }
}
