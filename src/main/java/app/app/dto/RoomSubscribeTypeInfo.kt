/*
 * Describes one subscription type as an immutable value whose generated equality, hashing and copy
 * cover all nine properties.
 */
package app.dto

/**
 * trialDays and oneDeviceCost are the only nullable properties; sum is an Int while oneDeviceCost
 * is a Double.
 */
data class RoomSubscribeTypeInfo(@JvmField val trialDays: Int?,
                                      @JvmField val deviceCount: Int,
                                      @JvmField val flagVpn: Boolean,
                                      @JvmField val id: Int,
                                      @JvmField val months: Int,
                                      @JvmField val sum: Int,
                                      @JvmField val oneDeviceCost: Double?,
                                      @JvmField val days: Int,
                                      @JvmField val orderNum: Int)
