package app.dto

/**
 * nameRu comes before nameEn here, the reverse of RoomServerDataNoAuth. Positional constructor
 * calls and destructuring must follow each class's own order.
 */
data class RoomVpnServerData(val id: Int,
                                  val country: String?,
                                  val nameRu: String?,
                                  val nameEn: String?,
                                  val serverIp: String?,
                                  val configData: String?,
                                  val isOnline: Boolean,
                                  val isFast: Boolean,
                                  val isSlow: Boolean,
                                  val isTcp: Boolean,
                                  val vpnType: Int?,
                                  val orderNum: Int?,
                                  val groupId: Int?)
