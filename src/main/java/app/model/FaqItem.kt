/*
 * Holds one FAQ entry read from JSON through Gson field names, with English and Russian name and
 * content. Callers read text through getters that turn a missing value into an empty string, and
 * convert() copies the entry into a RoomFaqItem for storage.
 */
package app.model

import app.dto.RoomFaqItem
import app.mapping.Convertible
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FaqItem(
    @SerializedName("id") val id: Int,
    @SerializedName("content_En") private val _contentEn: String?,
    @SerializedName("content_Ru") private val _contentRu: String?,
    @SerializedName("date_Update") private val _dateUpdate: String?,
    @SerializedName("name_En") private val _nameEn: String?,
    @SerializedName("name_Ru") private val _nameRu: String?
) : Serializable, Convertible<RoomFaqItem> {

    /**
     * The getters run on every read and never return null, because the backing fields stay
     * nullable for absent JSON keys.
     */
    val contentEn: String get() = _contentEn ?: ""
    val contentRu: String get() = _contentRu ?: ""
    val nameEn: String get() = _nameEn ?: ""
    val nameRu: String get() = _nameRu ?: ""

    /**
     * The update date has no public getter and appears only here, also defaulted to "".
     */
    override fun convert() = RoomFaqItem(
        id     = id,
        contentEn = contentEn, contentRu = contentRu,
        dateUpdate= _dateUpdate ?: "",
        nameEn    = nameEn, nameRu = nameRu
    )
}
