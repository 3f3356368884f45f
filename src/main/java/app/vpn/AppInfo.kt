package app.vpn

import android.graphics.drawable.Drawable

/**
 * An installed app in the per-app tunnel list: its package, label, uid (id) and whether it goes
 * through the tunnel.
 */
data class AppInfo(
    val packageName: String,
    val name: String,
    val id: Int,
    val isSelected: Boolean
) {
    var icon: Drawable? = null

    companion object {
        /** A copy with the selection changed; the icon is kept. */
        @JvmStatic
        fun withSelected(appInfo: AppInfo, isSelected: Boolean): AppInfo =
            appInfo.copy(isSelected = isSelected).also { it.icon = appInfo.icon }
    }
}
