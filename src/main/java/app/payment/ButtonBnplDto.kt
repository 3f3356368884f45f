/*
 * Gson-mapped BNPL button payload that converts to the domain ButtonBnpl and requires the header
 * and content text to be present.
 */
package app.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.bnpl.ButtonBnpl

@Keep
internal data class ButtonBnplDto(

    @SerializedName("activeButtonLogo")
    private val activeButtonLogo: String,

    @SerializedName("inactiveButtonLogo")
    private val inactiveButtonLogo: String,

    @SerializedName("header")
    private val header: String?,

    @SerializedName("content")
    private val content: String?
) : ValueProvider<ButtonBnpl> {

    /**
     * Logos pass through unchanged. A null header or content throws RequiredFieldException naming
     * that field. Header is checked first, so when both are null the exception names header.
     */
    override fun toModel(): ButtonBnpl = ButtonBnpl(
        activeButtonLogo = activeButtonLogo,
        inactiveButtonLogo = inactiveButtonLogo,
        header = header ?: throw RequiredFieldException("header"),
        content = content ?: throw RequiredFieldException("content")
    )
}
