/*
 * Holds device environment signals for Gson, whose SerializedName keys map each property to a
 * capitalised JSON field. Accessibility state is nested as an object with a lowercase enabled
 * flag.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class StartDeviceInfoModel(
    @SerializedName("Compromised")
    val compromised: Int,
    @SerializedName("Emulator")
    val emulator: Int,
    @SerializedName("RdpConnection")
    val rdpConnection: Int,
    @SerializedName("AccessibilityServices")
    val accessibilityServices: AccessibilityServices,
    @SerializedName("RdpConnectionDuration")
    val rdpConnectionDuration: Int,
    @SerializedName("Debugger")
    val debugger: Int
) {
    data class AccessibilityServices(
        @SerializedName("enabled")
        val enabled: Boolean
    )
}
