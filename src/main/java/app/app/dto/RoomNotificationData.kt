/*
 * Holds one notification record as an immutable data class, with equality, hashing, copy and
 * toString generated from all sixteen properties, and @JvmField exposes each property to Java as a
 * public field instead of a getter.
 */
package app.dto

/**
 * Only dateAct, id and isRead are non-null; every text property, most in En and Ru pairs, may be
 * null.
 */
data class RoomNotificationData(@JvmField val dateAct: String,
                                @JvmField val emoji: String?,
                                @JvmField val id: Long,
                                @JvmField val appUrl: String?,
                                @JvmField val urlWeb: String?,
                                @JvmField val isRead: Boolean,
                                @JvmField val appTextEn: String?,
                                @JvmField val appTextRu: String?,
                                @JvmField val contentEn: String?,
                                @JvmField val contentRu: String?,
                                @JvmField val nameEn: String?,
                                @JvmField val nameRu: String?,
                                @JvmField val webTextEn: String?,
                                @JvmField val webTextRu: String?,
                                @JvmField val shortContentRu: String?,
                                @JvmField val shortContentEn: String?)
