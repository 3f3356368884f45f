package app.packages;

/**
 * Tells whether an app is installed on the device.
 */
public interface PackageChecker {
    boolean isInstalled(String packageName);
}
