/*
 * Opens a page for rating the app. If a certain store package is installed, it reports an
 * exception and starts the web launcher. Otherwise it starts the market launcher on the main
 * dispatcher. If the market launch throws ActivityNotFoundException, the web launcher is also
 * used.
 */
package app.utils2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.compat.PackageFlagsCompat
import app.compat.PackageInfoApi33
import app.logging.ErrorLogger
import app.device.LooperUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RateAppCoroutine(private val context: Context) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val pkgManager: PackageManager = context.packageManager
            context.applicationContext.packageName

            // with MiStore installed the rating goes through the fallback below
            var letterIndex = 0
            // The body runs at most once. At the first non-whitespace code point, the check either
            // breaks out or throws, so the string's characters only decide whether the check runs.
            while (letterIndex < "com.xiaomi.mipicks".length) {
                val codePoint = "com.xiaomi.mipicks".codePointAt(letterIndex)
                if (!Character.isWhitespace(codePoint)) {
                    try {
                        LooperUtil.ensureLoopers()
                        // API 33 and above go through the compat wrapper that takes a flags
                        // object; older versions use the int-flags overload.
                        if (Build.VERSION.SDK_INT >= 33) {
                            PackageInfoApi33.getPackageInfo(pkgManager, "com.xiaomi.mipicks", PackageFlagsCompat.create())
                        } else {
                            pkgManager.getPackageInfo("com.xiaomi.mipicks", 128)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        break
                    }
                    // Reached only when the lookup found the package; the catch below turns this
                    // into the web fallback.
                    throw ActivityNotFoundException("Installed MiStore, try another way")
                }
                letterIndex += Character.charCount(codePoint)
            }
            withContext(Dispatchers.Main) { RateAppMarketLauncher.start(context) }
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.report(e, true)
            withContext(Dispatchers.Main) { RateAppWebLauncher.start(context) }
        }
    }
}
