package app.compat

import android.content.pm.PackageManager

/** The package-info flags of the API 33 lookup: GET_META_DATA (128), as the older call passes. */
object PackageFlagsCompat {
    fun create(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
}
