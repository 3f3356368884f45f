/*
 * Holds the account's email and phone and whether each is confirmed. Every constructor parameter
 * has a default, so a no-argument instance yields empty strings and two false flags through the
 * getters.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ClientData(

    @SerializedName("account_Email")
    private val _accountEmail: String? = null,

    @SerializedName("account_Phone")
    private val _accountPhone: String? = null,

    @SerializedName("account_Email_Confirmed")
    private val accountEmailConfirmed: Boolean = false,

    @SerializedName("account_Phone_Confirmed")
    private val accountPhoneConfirmed: Boolean = false
) {

    fun getAccountEmail(): String = _accountEmail ?: ""

    fun getAccountPhone(): String = _accountPhone ?: ""

    fun isAccountPhoneConfirmed(): Boolean = accountPhoneConfirmed

    fun isAccountEmailConfirmed(): Boolean = accountEmailConfirmed

}
