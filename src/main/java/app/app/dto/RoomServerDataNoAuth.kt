package app.dto

/**
 * isFast and isSlow are independent flags, and nothing here stops both being true. vpnType may be
 * null.
 */
data class RoomServerDataNoAuth(val id: Int,
                                val country: String?,
                                val nameEn: String?,
                                val nameRu: String?,
                                val serverIp: String?,
                                val vpnType: Int?,
                                val isFast: Boolean,
                                val orderNum: Int,
                                val isEnabled: Boolean,
                                val isSlow: Boolean)
