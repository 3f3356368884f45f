/*
 * Holds a user's subscription record as an immutable data class; its nineteen properties define
 * equality and copy, and the empty body adds no members.
 */
package app.dto

/**
 * The dates stay nullable strings with no parsing here, and tariffSum is a Double.
 */
data class RoomUserSubscriptionInfo(
    @JvmField val dateEnd: String?,
    @JvmField val days: Int,
    @JvmField val deviceCount: Int,
    @JvmField val flagSubscribeProviderManage: Boolean,
    @JvmField val flagVpn: Boolean,
    @JvmField val id: Int,
    @JvmField val months: Int,
    @JvmField val subscribeProvider: String?,
    @JvmField val subscribeProviderID: Int,
    @JvmField val subscribeProviderManageUrl: String?,
    @JvmField val subscribeType: String?,
    @JvmField val tariffSum: Double,
    @JvmField val isDeactivated: Boolean,
    @JvmField val statusId: Int,
    @JvmField val parentId: Int?,
    @JvmField val trialDays: Int?,
    @JvmField val dateNextPay: String?,
    @JvmField val dateStart: String?,
    @JvmField val isActivatedByPromo: Boolean
) {
}
