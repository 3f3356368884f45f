/*
 * Wraps one user server from the API, with its config text and credentials, and turns it into a
 * UserAccount2 dto or a ConfigInfo profile. toConfig and toSelectedServer both return toProfile's
 * result.
 */
package app.model

import app.dto.UserAccount2

import app.vpn.ConfigInfo

import com.google.gson.annotations.SerializedName

import app.mapping.Convertible

import java.io.Serializable

data class UserServer(
    @SerializedName("id")       val id: Long,
    @SerializedName("name")     val name: String,
    @SerializedName("config")   val configData: String,
    @SerializedName("login")    var email: String,
    @SerializedName("password") val password: String
) : Serializable, Convertible<UserAccount2> {

    override fun toDto() = UserAccount2(id, name, configData, email, password)

    /**
     * The literal two-character sequences backslash-r backslash-n become real newlines, and the
     * name fills both of the first two name slots.
     */
    fun toProfile(): ConfigInfo = ConfigInfo(
        configData.replace("\\r\\n", "\n"),
        name,
        name,
        email,
        password,
        true,
        "",
        "",
        false,
        -1,
        true,
        1,
        id
    )

    override fun toString(): String {
        return "UserServer(id=$id, name=$name, configData=$configData, email=$email, password=$password)"
    }

    /** The id the API's remove call takes. */
    val serverId: Long
        get() = id

    /** toProfile under the name SelectMyServerCoroutine calls. */
    fun toConfig(): ConfigInfo = toProfile()

    /** toProfile under the name the Connection tab (PageServers) calls. */
    fun toSelectedServer(): ConfigInfo = toProfile()
}
