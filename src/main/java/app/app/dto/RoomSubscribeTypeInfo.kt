package app.dto

/**
 * Price is an Int here, while RoomUserSubscriptionInfo.tariffSum is a Double. months and days are
 * stored separately and are not derived from each other.
 */
data class RoomSubscribeTypeInfo(val trialDays: Int?,
                                      val deviceCount: Int,
                                      val flagVpn: Boolean,
                                      val id: Int,
                                      val months: Int,
                                      val sum: Int,
                                      val oneDeviceCost: Double?,
                                      val days: Int,
                                      val orderNum: Int)
