/*
 * Request data for a session status query; sessionId defaults to null.
 */
package app.payment

data class SessionStatusRequest(
    val authorization: String?,
    val sessionId: String? = null,
) {
    override fun toString(): String =
        "GetSessionStatusRequest(authorization=$authorization, sessionId=$sessionId)"
}
