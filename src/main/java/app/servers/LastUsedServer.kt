/*
 * Holds a last-used server as read through Gson and converts it either to the Room cache entity or
 * to VpnServerData. Its getters supply the default VPN type 1 and empty-string fallbacks.
 * toServerInfo builds an ActiveServerInfo, so the online rule lives in one place, and server()
 * only forwards to it.
 */
package app.servers

import com.google.gson.annotations.SerializedName

import app.dto.RoomLastUsedServer

import app.vpn.VpnServerData

import ru.evsania.api_module.utils.DateTimeUtils

data class LastUsedServer(
    @SerializedName("config_OpenVpn") private val _configOpenVpn: String?,
    @SerializedName("country") private val _country: String?,
    @SerializedName("flag_Fast") private var flagFast: Boolean,
    @SerializedName("id") private var id: Int,
    @SerializedName("name_En") private val _nameEN: String?,
    @SerializedName("name_Ru") private val _nameRU: String?,
    @SerializedName("serverIP") private val _serverIp: String?,
    @SerializedName("flag_Enabled") private val flagEnabled: Boolean,
    @SerializedName("flag_Slow") private val flagSlow: Boolean,
    @SerializedName("flag_Tcp") private val isTcp: Boolean,
    @SerializedName("date_Update") private val _dateUpdate: String?,
    @SerializedName("vpnServer_TypeID") private val _vpnType: Int?,
) {
    val configOpenVpn: String
        get() = _configOpenVpn.orEmpty()

    fun getId(): Int { return this.id}

    /**
     * A missing date_Update reaches the parser as an empty string, so the result then depends on
     * DateTimeUtils.parseIsoDate.
     */
    val dateUpdateTime: Long
        get() = DateTimeUtils.parseIsoDate(isoDate = _dateUpdate.orEmpty())

    @Suppress("MagicNumber")
    val vpnType: Int
        get() = _vpnType ?: 1

    // Same server, marked as enabled and with the given VPN type
    fun copy(vpnType: Int?) = LastUsedServer(
        _vpnType = vpnType,
        _serverIp = _serverIp,
        _configOpenVpn = _configOpenVpn,
        _country = _country,
        _nameEN = _nameEN,
        _nameRU = _nameRU,
        _dateUpdate = _dateUpdate,
        flagFast = flagFast,
        flagEnabled = true,
        flagSlow = flagSlow,
        isTcp = isTcp,
        id = id,
    )

    /**
     * Stores the type with its default already applied and turns a null country or date into an
     * empty string. The names, IP and config stay nullable in the cached row.
     */
    fun toCachedServer(): RoomLastUsedServer = RoomLastUsedServer(
        vpnType = vpnType,
        serverIp = _serverIp,
        configOpenVpn = _configOpenVpn,
        country = _country.orEmpty(),
        nameRU = _nameRU,
        nameEN = _nameEN,
        dateUpdate = _dateUpdate.orEmpty(),
        flagFast = flagFast,
        flagEnabled = flagEnabled,
        flagSlow = flagSlow,
        isTcp = isTcp,
        id = id,
    )

    /**
     * Unlike the cached form, a null IP or config becomes an empty string here. orderNum and
     * groupId are not passed, so they come out as 0 in the result.
     */
    fun toServerInfo(): VpnServerData {
        return ActiveServerInfo(
            id = id,
            _vpnType = vpnType,
            _configOpenVpn = configOpenVpn,
            _country = _country.orEmpty(),
            _nameEN = _nameEN.orEmpty(),
            _nameRU = _nameRU.orEmpty(),
            _serverIp = _serverIp.orEmpty(),
            flagFast = flagFast,
            flagEnabled = flagEnabled,
            flagSlow = flagSlow,
            isTcp = isTcp,
        ).toServerInfo()
    }

    /** toServerInfo under the name the last-used servers card (ServersAnimatedContent) calls. */
    fun server(): VpnServerData = toServerInfo()
}
