package utils

import android.content.Context
import app.utils.DeviceUtils
import app.utils.InstalledAppsLoader
import app.vpn.AppInfo
import kotlinx.coroutines.CoroutineScope

/** Loads the installed launcher apps (InstalledAppsLoader) for the tunnel-apps table. */
class FetchDevicesTask(
    private val context: Context,
    private val utils: DeviceUtils
) : suspend (CoroutineScope) -> List<AppInfo> {
    override suspend fun invoke(scope: CoroutineScope): List<AppInfo> =
        InstalledAppsLoader(context, utils).getInstalledApps()
}
