package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A missing number field yields an empty string rather than null.
 */
data class YandexUserPhone(
    @SerializedName("number")
    private val _number: String? = null
) {
    val number: String get() {
        return _number ?: ""
    }
}
