/*
 * Builds auth data from the current session-id response and publishes it to the view model's
 * authData.
 */
package app.payment

import spay.sdk.domain.model.FakeBankAuthData

class SendAuthDataSuspend(private val viewModel: FakeBankAuthBottomSheetViewModel) {
    suspend fun sendAuthData() {
        // If there is no response or no content, state and nonce both become null in the published
        // data.
        val sessionIdResponse = viewModel.sPayDataContractHolder.dataContract.sessionIdResponse()?.content
        viewModel.authData.value = FakeBankAuthData(
            true,
            sessionIdResponse?.state,
            sessionIdResponse?.nonce,
            "E9604229-C3CC-D584-070A-DE59D36A78C3"
        )
    }
}
