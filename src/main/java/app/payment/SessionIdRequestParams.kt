/*
 * Holds the authorization and request body for a session-id request with purchase. Its
 * hand-written toString uses class and field names that differ from the declared ones.
 */
package app.payment

import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody

internal data class SessionIdRequestParams(
    val authorization: String,
    val requestBody: SessionIdWithPurchaseRequestBody,
) {
    override fun toString(): String =
        "GetSessionIdWithPurchaseUseCaseRequestParams(authorization=$authorization, sessionIdWithPurchaseRequestBody=$requestBody)"
}
