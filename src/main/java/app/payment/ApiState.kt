/*
 * Request state: idle, in progress, or failed with an optional API error.
 */
package app.payment

import spay.sdk.domain.model.response.SPayApiError

sealed class ApiState {

    object Idle : ApiState()

    object Progress : ApiState()

    data class Error(val SPayApiError: SPayApiError? = null) : ApiState()
}
