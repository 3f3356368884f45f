/*
 * Gson-mapped user names and gender converted to the domain UserInfo, in which only gender may
 * stay null.
 */
package app.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.UserInfo

@Keep
data class UserInfoDto(

    @SerializedName("lastName")
    private val lastName: String? = null,

    @SerializedName("firstName")
    private val firstName: String? = null,

    @SerializedName("gender")
    private val gender: Int? = null
) : ValueProvider<UserInfo> {

    /**
     * lastName is checked first, so when both names are missing the exception names lastName.
     */
    override fun toModel(): UserInfo = UserInfo(
        lastName = lastName ?: throw RequiredFieldException("lastName"),
        firstName = firstName ?: throw RequiredFieldException("firstName"),
        gender = gender
    )
}
