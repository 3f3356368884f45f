/*
 * Holds one server entry, including its configData string, as an immutable data class whose
 * thirteen properties drive generated equality, hashing and copy.
 */
package app.dto

/**
 * Unlike RoomServerDataNoAuth, orderNum is nullable and nameRu comes before nameEn, so positional
 * construction must follow this order.
 */
data class RoomVpnServerData(@JvmField val id: Int,
                                  @JvmField val country: String?,
                                  @JvmField val nameRu: String?,
                                  @JvmField val nameEn: String?,
                                  @JvmField val serverIp: String?,
                                  @JvmField val configData: String?,
                                  @JvmField val isOnline: Boolean,
                                  @JvmField val isFast: Boolean,
                                  @JvmField val isSlow: Boolean,
                                  @JvmField val isTcp: Boolean,
                                  @JvmField val vpnType: Int?,
                                  @JvmField val orderNum: Int?,
                                  @JvmField val groupId: Int?)
