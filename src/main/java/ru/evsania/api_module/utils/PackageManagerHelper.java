/*
 * Checks whether a package is installed and gets its launch intent. isInstalled asks the
 * PackageManager for the package info, through PackageInfoCompat on API 33 and above or the
 * int-flag overload below that, and treats NameNotFoundException as not installed. getLaunchIntent
 * calls isInstalled first and returns null when the package is absent or the lookup throws.
 */
package ru.evsania.api_module.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import compat.PackageFlagsCompat;
import compat.PackageInfoCompat;
import app.logging.ErrorLogger;
import app.packages.PackageChecker;
import app.device.LooperUtil;

public final class PackageManagerHelper implements PackageChecker {
    public final PackageManager packageManager;

    public PackageManagerHelper(final Context context) {
        this.packageManager = context.getPackageManager();
        context.getApplicationContext().getPackageName();
    }

    @Override
    public boolean isInstalled(final String packageName) {
        // Empty or whitespace-only names return false without a query; a null name throws to the
        // caller.
        if (packageName.codePoints().allMatch(Character::isWhitespace)) {
            return false;
        }

        try {
            LooperUtil.ensureLoopers();
            // API 33 added the flags-object overload of getPackageInfo; older releases only have
            // the int-flag form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PackageInfoCompat.getPackageInfo(
                        packageManager,
                        packageName,
                        PackageFlagsCompat.packageInfoFlags());
            } else {
                packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_META_DATA);
            }
            // Reaching this line means the lookup found the package. Exceptions other than
            // NameNotFoundException are not caught and propagate.
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            // The package is not installed
        }
        return false;
    }

    public Intent getLaunchIntent(final String packageName) {
        if (!isInstalled(packageName)) {
            return null;
        }

        try {
            LooperUtil.ensureLoopers();
            // getLaunchIntentForPackage returns null for installed packages that have no launcher
            // activity.
            return packageManager.getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            ErrorLogger.error(e, true);
            return null;
        }
    }
}
