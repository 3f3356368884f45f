package app.dto

/**
 * All dates are nullable strings. parentId and trialDays may be null, while subscribeProviderID is
 * always set.
 */
data class RoomUserSubscriptionInfo(
    val dateEnd: String?,
    val days: Int,
    val deviceCount: Int,
    val flagSubscribeProviderManage: Boolean,
    val flagVpn: Boolean,
    val id: Int,
    val months: Int,
    val subscribeProvider: String?,
    val subscribeProviderID: Int,
    val subscribeProviderManageUrl: String?,
    val subscribeType: String?,
    val tariffSum: Double,
    val isDeactivated: Boolean,
    val statusId: Int,
    val parentId: Int?,
    val trialDays: Int?,
    val dateNextPay: String?,
    val dateStart: String?,
    val isActivatedByPromo: Boolean
) {
}
