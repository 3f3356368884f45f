/*
 * Builds the list of launchable apps on the IO dispatcher. It queries LAUNCHER activities through
 * the package manager of a context localized to the saved locale, resolves each activity's
 * ApplicationInfo and icon, and adds one AppInfo per package. The context comes from the
 * constructor, or else from DeviceUtils' context reference; with neither, the result is empty. A
 * failure on one entry skips that entry, while any other failure yields an empty list.
 */
package app.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import app.logging.ErrorLogger
import app.logging.Loggable
import app.vpn.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.api_module.utils.LocalizedContext

internal class InstalledAppsLoader(
    private val context: Context?,
    private val utils: DeviceUtils
) {
    /**
     * Builds its own DeviceUtils from the same context.
     */
    constructor(context: Context) : this(context, DeviceUtils(context))

    suspend fun getInstalledApps(): List<AppInfo> = loadInstalledApps()

    suspend fun loadInstalledApps(): List<AppInfo> {
        return withContext(Dispatchers.IO) {
            try {
                val cxt = context ?: utils.contextRef.get() ?: return@withContext emptyList()
                // Labels and icons are loaded through this localized context, so app names follow
                // the saved locale.
                val localizedContext = LocalizedContext.forSavedLocale(cxt)
                val packageManager = localizedContext.packageManager
                val mAppIntent = Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
                val resolveInfoList = packageManager.queryIntentActivities(mAppIntent, 0)
                val appNames = mutableListOf<AppInfo>()
                // A package can expose several launcher activities, so one package can appear in
                // more than one entry here.
                for (i in resolveInfoList.indices) {
                    val info = resolveInfoList[i]
                    var application: ApplicationInfo
                    try {
                        application = packageManager.getApplicationInfo(info.activityInfo.packageName, 0)
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, true)
                        // An entry whose package can't be resolved is logged and skipped, and the
                        // rest of the list is still built.
                        continue
                    }
                    var icon: Drawable?
                    try {
                        icon = application.loadIcon(packageManager)
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, true)
                        continue
                    }
                    // Apps without an icon are left out of the result.
                    if (icon == null)
                        continue
                    val packageName = application.packageName
                    // Packages listed in DeviceUtils.ignoredPackages are never returned.
                    if (DeviceUtils.ignoredPackages.contains(packageName))
                        continue
                    // Only the first entry for each package is kept, so an app with two launcher
                    // activities appears once.
                    if (!appNames.any { it.packageName == packageName }) {
                        val name = utils.loadAppLabel(application, packageManager, localizedContext)
                        val msg = "Loaded [$name] [$packageName] - [${application.uid}]"
                        Loggable.LogHelper.log(utils, Loggable.LogHelper.getClassTag(utils), msg)
                        appNames.add(AppInfo(packageName, name, application.uid, true).apply {
                            this.icon = icon
                        })
                    }
                }
                appNames
            } catch (e: Exception) {
                ErrorLogger.logError(e, true)
                emptyList()
            }
        }
    }
}
