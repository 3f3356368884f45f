/*
 * Holds a provider's id, icon and Russian and English names from JSON, and each getter returns ""
 * where a value is missing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ProviderInfo(
    @SerializedName("id")       val id: Int,
    @SerializedName("img_Icon") private val _imgIcon: String? = null,
    @SerializedName("name_RU")  private val _nameRu:  String? = null,
    @SerializedName("name_EN")  private val _nameEn:  String? = null
) {
    val imgIcon: String get() = _imgIcon ?: ""
    val nameRu:  String get() = _nameRu  ?: ""
    val nameEn:  String get() = _nameEn  ?: ""
}
