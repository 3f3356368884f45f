/*
 * Holds one device entry as Gson reads it from the server. Its getters turn missing strings into
 * empty text and a missing device type into 1, and the entry can become an ExitFromDevice request.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ActiveDeviceInfo(
    @SerializedName("date_LastEvent")
    private var _dateLastEvent: String?,

    @SerializedName("deviceID")
    private var _deviceID: String?,

    @SerializedName("id")
    private var id: Int,

    @SerializedName("name")
    private var _name: String?,

    @SerializedName("version")
    private var _version: String?,

    @SerializedName("client_Device_TypeID")
    private var _deviceType: Int?,

    var isEditMode: Boolean
) {
    fun getDateLastEvent(): String = _dateLastEvent ?: ""

    fun getDeviceId(): String = _deviceID ?: ""

    fun getDeviceType(): Int = _deviceType ?: 1

    fun getId(): Int = id

    fun getName(): String = _name ?: ""

    fun getVersion(): String = _version ?: ""

    /**
     * Pairs the numeric id with the device ID after null has been mapped to empty text.
     */
    fun toExitFromDevice(): ExitFromDevice = ExitFromDevice(id, getDeviceId())
}
