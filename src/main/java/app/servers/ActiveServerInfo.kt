/*
 * Turns a server record read through Gson into the app's VpnServerData, filling in defaults where
 * the JSON leaves fields out or null. A missing type becomes 1, and missing order and group
 * numbers become 0. Missing texts become empty strings, while the server IP and config pass
 * through still nullable. LastUsedServer also routes its own mapping through this class, so these
 * defaults apply there too.
 */
package app.servers

import com.google.gson.annotations.SerializedName

import app.vpn.VpnServerData

data class ActiveServerInfo(
    @SerializedName("config_OpenVpn") private val _configOpenVpn: String?,
    @SerializedName("country") private val _country: String?,
    @SerializedName("flag_Fast") private val flagFast: Boolean,
    @SerializedName("id") private val id: Int,
    @SerializedName("name_En") private val _nameEN: String?,
    @SerializedName("name_Ru") private val _nameRU: String?,
    @SerializedName("serverIP") private val _serverIp: String?,
    @SerializedName("flag_Enabled") private val flagEnabled: Boolean,
    @SerializedName("flag_Slow") private val flagSlow: Boolean,
    @SerializedName("flag_Tcp") private val isTcp: Boolean,
    @SerializedName("vpnServer_TypeID") private val _vpnType: Int?,
    @SerializedName("orderNum") private val _orderNum: Int? = null,
    @SerializedName("vpnServer_GroupID") private val _groupId: Int? = null,
) {

    /**
     * Example: flag_Enabled true with vpnServer_TypeID 3 gives isOnline false, while the same
     * record with no type gets vpnType 1 and counts as online.
     */
    fun toServerInfo(): VpnServerData {
        val country = _country.orEmpty()
        val nameRu = _nameRU.orEmpty()
        val nameEN = _nameEN.orEmpty()
        return VpnServerData(
            id = id,
            vpnType = (_vpnType ?: 1),
            orderNum = _orderNum ?: 0,
            groupId = _groupId ?: 0,
            country = country,
            nameRu = nameRu,
            nameEn = nameEN,
            serverIp = _serverIp,
            configData = _configOpenVpn,
            // An enabled server only counts as working for VPN types 1 and 2 (missing type means 1)
            isOnline = flagEnabled && listOf(
                1,
                2
            ).contains(_vpnType ?: 1),
            isFast = flagFast,
            isSlow = flagSlow,
            isTcp = isTcp,
        )
    }
}
