package app.compat

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** getPackageInfo in its API 33 form (flags as PackageInfoFlags); throws NameNotFoundException as the platform does. */
object PackageInfoApi33 {
    fun getPackageInfo(pm: PackageManager, packageName: String, flags: PackageManager.PackageInfoFlags): PackageInfo =
        pm.getPackageInfo(packageName, flags)
}
