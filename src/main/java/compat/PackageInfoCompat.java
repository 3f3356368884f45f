/*
 * Forwards a package lookup to the PackageManager overload that takes a PackageInfoFlags object;
 * an unknown package name throws NameNotFoundException to the caller.
 */
package compat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package lookup through the flags object that API 33 added.
 */
public final class PackageInfoCompat {
    private PackageInfoCompat() {}

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
