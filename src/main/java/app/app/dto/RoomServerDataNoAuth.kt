/*
 * Carries one server entry as an immutable data class; its ten properties define equality and
 * copy, and each is exposed to Java as a public field.
 */
package app.dto

data class RoomServerDataNoAuth(@JvmField val id: Int,
                                @JvmField val country: String?,
                                @JvmField val nameEn: String?,
                                @JvmField val nameRu: String?,
                                @JvmField val serverIp: String?,
                                @JvmField val vpnType: Int?,
                                @JvmField val isFast: Boolean,
                                @JvmField val orderNum: Int,
                                @JvmField val isEnabled: Boolean,
                                @JvmField val isSlow: Boolean)
