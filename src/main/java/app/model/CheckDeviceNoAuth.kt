/*
 * Describes the current device and its push token and renders them as hand-built JSON text with a
 * fixed client_DeviceTypeID of 1.
 */
package app.model

import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName

data class CheckDeviceNoAuth(
    @SerializedName("deviceName")
    private val deviceName: String,

    @SerializedName("deviceID")
    private val deviceId: String,

    @SerializedName("deviceIdent")
    private val deviceMetricId: String,

    @SerializedName("version")
    private val version: String,

    @SerializedName("push_Token")
    private val token: String,

    @SerializedName("push_Token_Type")
    private val tokenType: Int
) {
    fun toJson(): String {
        // deviceName goes through Gson's JsonPrimitive, whose toString supplies its quotes. The
        // other strings get their quotes written here, and tokenType is written as a bare number.
        return "{ \"deviceName\": ${JsonPrimitive(deviceName)}, \"client_DeviceTypeID\": 1, " +
                "\"deviceID\": \"$deviceId\", \"deviceIdent\": \"$deviceMetricId\", " +
                "\"version\": \"$version\", \"push_Token\": \"$token\", " +
                "\"push_Token_Type\": $tokenType }"
    }
}
