/*
 * Holds a parsed phone number, returned as an empty string when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class YandexUserPhone(
    @SerializedName("number")
    private val _number: String? = null
) {
    fun getNumber(): String {
        return _number ?: ""
    }
}
