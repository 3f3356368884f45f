/*
 * Gathers device-risk signals for a payment session from the fingerprint SDK and from local build
 * checks. fetchSession and sessionId each build a parameter list and pass it to runSdk, which
 * creates a fresh SDK instance for every call. fetchSession turns the parsed report into a map of
 * flagged features, but the emulator verdict comes from isEmulatorBuild and readQemuProperty. The
 * shared MethodHolder keeps the reflective property lookup between calls and marks when it has
 * failed.
 */
package app.payment

import android.os.Build
import com.google.gson.Gson
import app.logging.Logger
import org.json.JSONObject
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory
import zone.bi.mobile.fingerprint.api.ParameterType
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal class FingerprintDataSource(
    private val factory: FingerprintSdkFactory,
    private val propertyCache: MethodHolder,
) : SessionDataSource {

    /**
     * isSecure is true only when no check recorded a feature, and the LinkedHashMap keeps features
     * in the order they were checked.
     */
    override fun fetchSession(): DeviceCheckResult {
        val request = FingerprintParams(
            arrayListOf(
                ParameterType.Compromised,
                ParameterType.Emulator,
                ParameterType.RdpConnection,
                ParameterType.RdpConnectionDuration,
                ParameterType.Debugger,
            )
        )
        val report = runSdk(request) as String
        val reportParsed = Gson().fromJson(report, StartDeviceInfoModel::class.java)
        val detectedFeatures = linkedMapOf<DetectionKey, Any>()

        // The threshold is inclusive: a compromised value of 15 is ignored, while 16 is recorded
        // as the string "16".
        if (reportParsed.compromised >= 16) {
            detectedFeatures[DetectionKey.COMPROMISED] = reportParsed.compromised.toString()
        }

        // The SDK's emulator value is stored only as detail; whether it is recorded depends solely
        // on the local Build heuristics.
        if (isEmulatorBuild(Build.MANUFACTURER)) {
            detectedFeatures[DetectionKey.EMULATOR] = reportParsed.emulator.toString()
        }

        if (reportParsed.rdpConnection != 0) {
            detectedFeatures[DetectionKey.RDP_CONNECTION] = reportParsed.rdpConnection.toString()
        }

        if (reportParsed.rdpConnectionDuration != 0) {
            detectedFeatures[DetectionKey.RDP_CONNECTION_DURATION] =
                reportParsed.rdpConnectionDuration.toString()
        }

        val environment = Constants.environment
        // Debugger values above 1 are recorded unless Constants.environment is 6 or 7, so debugger
        // 2 is recorded in environment 1 but not in environment 6.
        if (environment != 6 && environment != 7 && reportParsed.debugger > 1) {
            detectedFeatures[DetectionKey.DEBUGGER] = reportParsed.debugger.toString()
        }

        return DeviceCheckResult(
            isSecure = detectedFeatures.isEmpty(),
            notSuccessParams = detectedFeatures,
        )
    }

    override fun sessionId(): String {
        val request = FingerprintParams(
            listOf(ParameterType.LocalIPv4)
        )

        val json = runSdk(request) as String
        val ipv4: String = try {
            val jsonObject = JSONObject(json)
            jsonObject.get(ParameterType.LocalIPv4.toString()).toString()
        } catch (e: Exception) {
            Logger.logException(e)
            "0.0.0.0"
        }

        return ipv4
    }

    /**
     * Each call creates and releases its own SDK instance, and the report is read before
     * releaseDependencies is called.
     */
    override fun runSdk(request: FingerprintParams): Any {
        val sdk = factory.create(request)
        sdk.initializeLazyParams(null)
        val report = sdk.report
        sdk.releaseDependencies()
        return report
    }

    private fun isEmulatorBuild(manufacturer: String): Boolean {
        // The first branch matches SDK emulator images: sdk_gphone_ fingerprints ending in
        // user/release-keys, or sdk_gphone64_ ones ending in userdebug/dev-keys or
        // user/release-keys, with matching product and model prefixes.
        return if (("Google".equals(manufacturer) && Build.BRAND == "google") &&
            ((Build.FINGERPRINT.startsWith("google/sdk_gphone_") &&
                        Build.FINGERPRINT.endsWith(":user/release-keys") &&
                        Build.PRODUCT.startsWith("sdk_gphone_") &&
                        Build.MODEL.startsWith("sdk_gphone_"))
                    ||
                    (Build.FINGERPRINT.startsWith("google/sdk_gphone64_") &&
                            (Build.FINGERPRINT.endsWith(":userdebug/dev-keys") ||
                                    Build.FINGERPRINT.endsWith(":user/release-keys")) && Build.PRODUCT.startsWith(
                        "sdk_gphone64_"
                    ) && Build.MODEL.startsWith("sdk_gphone64_")))
        ) {
            true
        } else {
            // Any single generic marker is enough here, and because the checks short-circuit, the
            // qemu property is read only when every earlier marker fails.
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || ("QC_Reference_Phone".equals(Build.BOARD)
                    && !manufacturer.equals("Xiaomi", ignoreCase = true))
                    || manufacturer.contains("Genymotion")
                    || Build.HOST.startsWith("Build")
                    || (Build.BRAND.startsWith(prefix = "generic")
                    && Build.DEVICE.startsWith(prefix = "generic"))
                    || "google_sdk" == Build.PRODUCT
                    || "1" == readQemuProperty())
        }
    }

    private fun readQemuProperty(): String? {
        var process: Process? = null
        // ro.kernel.qemu property является индикатором включения эмулятора
        try {
            // Reflection is tried only while accessible is false, and the Method is looked up once
            // and then reused from propertyCache.
            if (!propertyCache.accessible) {
                if (propertyCache.method == null) {
                    propertyCache.method = Class.forName("android.os.SystemProperties").getMethod(
                        "get",
                        String::class.java,
                        String::class.java
                    )
                }
                return propertyCache.method!!.invoke(null, "ro.kernel.qemu", "") as String?
            }
        } catch (e: Exception) {
            // Any reflection failure clears the cached Method and sets accessible, so later calls
            // go straight to the getprop process.
            Logger.logMessage(e.toString())
            propertyCache.method = null
            propertyCache.accessible = true
        }

        try {
            // Reads the first output line of getprop; an IOException is logged and null is
            // returned, and the process is destroyed in every case.
            process = Runtime.getRuntime().exec(arrayOf("getprop", "ro.kernel.qemu", ""))
            val input = BufferedReader(InputStreamReader(process.inputStream))
            return input.readLine()
        } catch (e: IOException) {
            Logger.logMessage(e.toString())
        } finally {
            process?.destroy()
        }

        return null
    }
}
