// Stand-in for the device-fingerprint SDK's factory (zone.bi.mobile, not served). Its SDK reports a
// device on which no threat is found (every check 0, accessibility services off) and the device's own
// local IPv4 address, as the JSON object the caller parses. It reaches no server.
package zone.bi.mobile.fingerprint.api

import java.net.Inet4Address
import java.net.NetworkInterface
import org.json.JSONObject
import zone.bi.mobile.fingerprint.api.settings.FingerprintSettings

class FingerprintSdkFactory {
    fun create(settings: FingerprintSettings<*>): FingerprintSdk = FingerprintSdk()

    class FingerprintSdk {
        private var released = false

        fun initializeLazyParams(params: Any?) {}

        val report: String
            get() {
                check(!released) { "dependencies released" }
                return JSONObject()
                    .put(ParameterType.Compromised.name, 0)
                    .put(ParameterType.Emulator.name, 0)
                    .put(ParameterType.RdpConnection.name, 0)
                    .put("AccessibilityServices", JSONObject().put("enabled", false))
                    .put(ParameterType.RdpConnectionDuration.name, 0)
                    .put(ParameterType.Debugger.name, 0)
                    .put(ParameterType.LocalIPv4.name, localIpv4())
                    .toString()
            }

        fun releaseDependencies() {
            released = true
        }

        private fun localIpv4(): String = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: "0.0.0.0"
        } catch (e: Exception) {
            "0.0.0.0"
        }
    }
}
