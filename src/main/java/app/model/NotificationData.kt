package app.model

import app.dto.RoomNotificationData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.evsania.api_module.utils.DateTimeUtils

/**
 * dateAct and isRead are not nullable, so unlike the text fields they have no "" fallback getter.
 */
data class NotificationData(
    @SerializedName("id")               val id: Long,
    @SerializedName("date_Act")         val dateAct: String,
    @SerializedName("emoji")            private val _emoji: String?,
    @SerializedName("app_Url")          private val _appUrl: String?,
    @SerializedName("web_Url")          private val _urlWeb: String?,
    @SerializedName("flag_Read")        val isRead: Boolean,
    @SerializedName("app_Text_EN")      private val _appTextEn: String?,
    @SerializedName("app_Text_RU")      private val _appTextRu: String?,
    @SerializedName("content_EN")       private val _contentEn: String?,
    @SerializedName("content_RU")       private val _contentRu: String?,
    @SerializedName("name_EN")          private val _nameEn: String?,
    @SerializedName("name_RU")          private val _nameRu: String?,
    @SerializedName("web_Text_EN")      private val _webTextEn: String?,
    @SerializedName("web_Text_RU")      private val _webTextRu: String?,
    @SerializedName("shortContent_RU")  private val _shortContentRu: String?,
    @SerializedName("shortContent_EN")  private val _shortContentEn: String?
) : Serializable {

    /**
     * Each getter reads its backing field on every access, so a null read from JSON shows up as ""
     * and is never cached.
     */
    val emoji: String get() = _emoji ?: ""
    val appUrl: String get() = _appUrl ?: ""
    val urlWeb: String get() = _urlWeb ?: ""
    val appTextEn: String get() = _appTextEn ?: ""
    val appTextRu: String get() = _appTextRu ?: ""
    val contentEn: String get() = _contentEn ?: ""
    val contentRu: String get() = _contentRu ?: ""
    val nameEn: String get() = _nameEn ?: ""
    val nameRu: String get() = _nameRu ?: ""
    val webTextEn: String get() = _webTextEn ?: ""
    val webTextRu: String get() = _webTextRu ?: ""
    val shortContentRu: String get() = _shortContentRu ?: ""
    val shortContentEn: String get() = _shortContentEn ?: ""

    /**
     * DateTimeUtils parses dateAct again on each access, so callers that sort a long list pay that
     * cost per comparison.
     */
    val dateActMillis: Long  get() = DateTimeUtils.parseIsoDate(dateAct)
    /**
     * The template joins its two literals into the pattern "MM.yyyy", so the label keeps only
     * month and year, for example "03.2024".
     */
    val dateActLabel: String get() = DateTimeUtils.reformatIsoDateTime("${"MM"}.${"yyyy"}", dateAct)

    /**
     * The public getters supply the copied text, so a missing emoji or link is stored as "".
     * dateAct goes across unparsed.
     */
    fun toDomain(): RoomNotificationData = RoomNotificationData(
        id = id, dateAct = dateAct, emoji = emoji,
        appUrl = appUrl, urlWeb = urlWeb,
        appTextEn = appTextEn, appTextRu = appTextRu,
        contentEn = contentEn, contentRu = contentRu,
        nameEn = nameEn, nameRu = nameRu,
        webTextEn = webTextEn, webTextRu = webTextRu,
        shortContentRu = shortContentRu, shortContentEn = shortContentEn,
        isRead = isRead
    )
}
