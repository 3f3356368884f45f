package compat;

import android.content.pm.PackageManager;

/**
 * The API 33 flags object for a package lookup, with the same GET_META_DATA flag the older call
 * passes.
 */
public final class PackageFlagsCompat {
    private PackageFlagsCompat() {}

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA);
    }
}
