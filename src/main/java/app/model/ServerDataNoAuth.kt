/*
 * Holds one VPN server entry read from JSON through Gson field names, with country, names, IP,
 * type id, ordering and status flags. convert() makes a RoomServerDataNoAuth for storage, and
 * toServerDetails() builds the VpnServerData that the VPN code works with. Both apply the same
 * fallbacks: "" for missing text and 1 for a missing server type.
 */
package app.model

import app.dto.RoomServerDataNoAuth
import app.mapping.Convertible
import app.vpn.AppSettings
import app.vpn.VpnServerData
import com.google.gson.annotations.SerializedName

data class ServerDataNoAuth(
    @SerializedName("country")          private val _country: String?,
    @SerializedName("flag_Fast")        val isFast: Boolean,
    @SerializedName("id")               val id: Int,
    @SerializedName("name_En")          private val _nameEn: String?,
    @SerializedName("name_Ru")          private val _nameRu: String?,
    @SerializedName("serverIP")         private val _serverIp: String?,
    @SerializedName("flag_Enabled")     val isEnabled: Boolean,
    @SerializedName("flag_Slow")        val isSlow: Boolean,
    @SerializedName("orderNum")         val orderNum: Int,
    @SerializedName("vpnServer_TypeID") private val _vpnType: Int?
) : Convertible<RoomServerDataNoAuth> {

    /**
     * Apart from these fallbacks every value goes across unchanged, so an entry with no
     * vpnServer_TypeID is stored as type 1.
     */
    override fun convert() = RoomServerDataNoAuth(
        id           = id,
        orderNum     = orderNum,
        vpnType      = _vpnType ?: 1,
        country      = _country ?: "",
        nameEn       = _nameEn  ?: "",
        nameRu       = _nameRu  ?: "",
        serverIp     = _serverIp ?: "",
        isFast       = isFast,
        isEnabled    = isEnabled,
        isSlow       = isSlow
    )

    /**
     * The result depends on AppSettings at call time, so a later language change needs a new call.
     * The flag_Enabled value becomes isOnline. With selectedLang 1 and no English name, nameRu
     * comes out as "".
     */
    fun toServerDetails(appSettings: AppSettings) = VpnServerData(
        id        = id,
        country   = _country ?: "",
        // language 1 shows the English name, any other the Russian one
        nameRu    = if (appSettings.selectedLang == 1) _nameEn ?: ""
                    else _nameRu ?: "",
        nameEn    = _nameEn ?: "",
        serverIp  = _serverIp ?: "",
        isOnline  = isEnabled,
        isFast    = isFast,
        isSlow    = isSlow,
        vpnType   = _vpnType ?: 1,
        orderNum  = orderNum
    )
}
