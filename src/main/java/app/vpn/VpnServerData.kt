/*
 * Describes one VPN server whose fields may be missing. The class turns it into a ConfigInfo for
 * connecting through toServerItem and its aliases, or into a RoomVpnServerData for storage through
 * convert. Both conversions read the type and config data through getters that replace null with 1
 * and with an empty string.
 */
package app.vpn

import androidx.appcompat.widget.o_2
import app.mapping.Convertible
import app.dto.RoomVpnServerData
import java.io.Serializable

data class VpnServerData(
    val id: Int = 0,
    private val vpnType: Int? = null,
    val orderNum: Int? = null,
    val groupId: Int? = null,
    val country: String? = null,
    val nameRu: String? = null,
    val nameEn: String? = null,
    val serverIp: String? = null,
    private val configData: String? = null,
    val isOnline: Boolean = false,
    val isFast: Boolean = false,
    val isSlow: Boolean = false,
    val isTcp: Boolean = false
) : Serializable, Convertible<RoomVpnServerData> {
    /**
     * A null vpnType counts as 1 through getVpnType before the membership check.
     */
    val isTypeSupported get() = getVpnType() in o_2.u(1, 2)
    fun getVpnType() = vpnType ?: 1
    fun getConfigData() = configData ?: ""
    /** toServerItem under the name the connect code calls. */
    fun toConfig(appSettings: AppSettings) = toServerItem(appSettings)

    /**
     * A null name, country or IP becomes an empty string here. The country fills code, the server
     * id becomes dbItemId, and adBlockFlag is always false.
     */
    fun toServerItem(appSettings: AppSettings) = ConfigInfo(
        userId = appSettings.userId.toString(),
        userToken = appSettings.userToken,
        configData = getConfigData(),
        nameRu = this.nameRu ?: "",
        nameEn = this.nameEn ?: "",
        adBlockFlag = false,
        code = this.country ?: "",
        serverIp = this.serverIp ?: "",
        isTcp = this.isTcp,
        dbItemId = this.id,
        isFast = this.isFast,
        vpnType = getVpnType()
    )

    /**
     * orderNum and groupId fall back to 0 here, while country, names and IP stay nullable.
     */
    override fun convert(): RoomVpnServerData = RoomVpnServerData(
        id = this.id,
        vpnType = this.getVpnType(),
        orderNum = this.orderNum ?: 0,
        groupId = this.groupId ?: 0,
        country = this.country,
        nameRu = this.nameRu,
        nameEn = this.nameEn,
        serverIp = this.serverIp,
        configData = this.getConfigData(),
        isOnline = this.isOnline,
        isFast = this.isFast,
        isSlow = this.isSlow,
        isTcp = this.isTcp
    )

    // Type, order and group are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VpnServerData
        if (id != other.id) return false
        if (country != other.country) return false
        if (nameRu != other.nameRu) return false
        if (nameEn != other.nameEn) return false
        if (serverIp != other.serverIp) return false
        // Compares the raw nullable configData, so null and an empty string differ here even
        // though getConfigData returns an empty string for both.
        if (configData != other.configData) return false
        if (isOnline != other.isOnline) return false
        if (isFast != other.isFast) return false
        if (isSlow != other.isSlow) return false
        return isTcp == other.isTcp
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, which keeps the hashes of equal servers
        // equal.
        var result = id
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (nameRu?.hashCode() ?: 0)
        result = 31 * result + (nameEn?.hashCode() ?: 0)
        result = 31 * result + (serverIp?.hashCode() ?: 0)
        result = 31 * result + (configData?.hashCode() ?: 0)
        result = 31 * result + isOnline.hashCode()
        result = 31 * result + isFast.hashCode()
        result = 31 * result + isSlow.hashCode()
        result = 31 * result + isTcp.hashCode()
        return result
    }

    /**
     * Unlike equals, the text form shows type, order and group, printing their raw nullable
     * values.
     */
    override fun toString(): String {
        return "VpnServerData(id=$id, country=$country, nameRu=$nameRu, nameEn=$nameEn, serverIp=$serverIp" +
            ", _configData=$configData, isOnline=$isOnline, isFast=$isFast, isSlow=$isSlow, isTcp=$isTcp" +
            ", _vpnType=$vpnType, _orderNum=$orderNum, _groupId=$groupId)"
    }

    // The names the Connection tab (PageServers) calls these by.

    val config: String
        get() = getConfigData()

    /**
     * Gives the same ConfigInfo as toServerItem and toConfig.
     */
    fun toSelectedServer(userInfo: AppSettings) = toServerItem(userInfo)
}
