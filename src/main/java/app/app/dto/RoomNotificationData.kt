package app.dto

/**
 * Dates stay raw strings and are not parsed here. equals covers every field, isRead included, so
 * two copies of one id that differ only in read state compare unequal.
 */
data class RoomNotificationData(val dateAct: String,
                                val emoji: String?,
                                val id: Long,
                                val appUrl: String?,
                                val urlWeb: String?,
                                val isRead: Boolean,
                                val appTextEn: String?,
                                val appTextRu: String?,
                                val contentEn: String?,
                                val contentRu: String?,
                                val nameEn: String?,
                                val nameRu: String?,
                                val webTextEn: String?,
                                val webTextRu: String?,
                                val shortContentRu: String?,
                                val shortContentEn: String?)
