/*
 * Holds the authorization string and request body sent to createSessionIdWithOrderId.
 */
package app.payment

import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody

data class GetSessionIdWithOrderIdUseCaseRequestParams(
    val authorization: String,
    val sessionIdWithOrderIdRequestBody: SessionIdWithOrderIdRequestBody
)
