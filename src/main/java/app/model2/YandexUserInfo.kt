/*
 * Holds a Yandex user's id, email, name and phone as parsed by Gson. The getters return 0, an
 * empty string or an empty phone when a field is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class YandexUserInfo(
    @SerializedName("uid")
    private val _uid: Long? = null,
    @SerializedName("email")
    private val _email: String? = null,
    @SerializedName("name")
    private val _name: String? = null,
    @SerializedName("phone")
    private val _phone: YandexUserPhone? = null,
) {
    fun getEmail(): String {
        return _email ?: ""
    }

    fun getPhone(): YandexUserPhone {
        return _phone ?: YandexUserPhone()
    }

    fun getUid(): Long {
        return _uid ?: 0
    }
}
