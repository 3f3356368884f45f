/*
 * Gson-mapped response to a session-id request, which converts itself to the domain model.
 */
package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.SessionIdResponseBody

data class SessionIdResponseBodyDto(
    @SerializedName("deeplink") private val deeplink: String?,
    @SerializedName("state") private val state: String?,
    @SerializedName("sessionId") private val sessionId: String?,
    @SerializedName("clientId") private val clientId: String?,
    @SerializedName("nonce") private val nonce: String?,
    @SerializedName("isBnplEnabled") private val isBnplEnabled: Boolean?,
) : ValueProvider<SessionIdResponseBody> {
    override fun toModel(): SessionIdResponseBody {
        // All five string fields are required, and any missing one throws instead of giving a
        // partial model. isBnplEnabled may stay null and is passed through unchanged.
        if (deeplink == null || state == null || sessionId == null
            || clientId == null || nonce == null
        ) {
            throw Exception("Неверный запрос/ответ")
        }
        return SessionIdResponseBody(
            deeplink, state, sessionId, clientId, nonce, isBnplEnabled
        )
    }
}
