/*
 * Holds remote configuration values parsed by Gson. Each value is stored as nullable, so a missing
 * JSON key leaves it null. Every getter then substitutes a fixed default: 3 recommended servers,
 * true for both flags, 10 for both connection-check timers and 60 for the device check, so callers
 * never receive null. For example, a config without "check_device_del" yields 60.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class RemoteConfigCommon(
    @SerializedName("recommend_server_count")
    private val _recommendServerCount: Int? = null,
    @SerializedName("promocode_isconfirm_withoutcard")
    private val _confirmPromoWithoutCard: Boolean? = null,
    @SerializedName("show_button_change_subscription_next")
    private val _showButtonChangeNextSubs: Boolean? = null,
    @SerializedName("timer_check_connection_openvpn")
    private val _timeoutConnectionOpenVpn: Int? = null,
    @SerializedName("timer_check_connection_socks")
    private val _timeoutConnectionSocks: Int? = null,
    @SerializedName("check_device_del")
    private val _checkDeviceDel: Int? = null){
    fun getRecommendServerCount(): Int {
        return _recommendServerCount ?: 3
    }
    fun getPromoCodeConfirmWithoutCard(): Boolean {
        return _confirmPromoWithoutCard ?: true
    }
    fun getShowButtonChangeSubscriptionNext(): Boolean {
        return _showButtonChangeNextSubs ?: true
    }
    fun getTimerCheckConnectionOpenVpn(): Int {
        return _timeoutConnectionOpenVpn ?: 10
    }
    fun getTimerCheckConnectionSocks(): Int {
        return _timeoutConnectionSocks ?: 10
    }
    fun getCheckDeviceDel(): Int {
        return _checkDeviceDel ?: 60
    }

}
