/*
 * Holds the email and "sub" user id parsed by Gson, giving an empty string for either when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GoogleUserInfo(
    @SerializedName("email")
    private val _email: String? = null,
    @SerializedName("sub")
    private val _userId: String? = null){
    fun getEmail(): String {
        return _email ?: ""
    }
    fun getUserId(): String {
        return _userId ?: ""
    }
}
