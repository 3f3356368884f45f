/*
 * Builds a payment-order request from the payment model and passes it to the view model's use
 * case, taking the loading flag from the data contract.
 */
package app.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.PaymentModel
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import java.util.UUID

internal suspend fun paymentOrderContinuation(
    viewModel: RedirectActivityViewModel,
    paymentModel: PaymentModel
) {
    // The request ID is a random UUID with its hyphens stripped, 32 hex characters. The
    // transaction ID uses the contract's session ID and falls back to the order ID when that is
    // null.
    return viewModel.getPaymentOrderUseCase(
        request = GetPaymentOrderUseCaseRequestParams(
            authorization = paymentModel.authorization,
            paymentOrderRequestBody = PaymentOrderRequestBody(
                requestId = UUID.randomUUID().toString().replace("-", ""),
                sid = paymentModel.merchantLogin,
                transactionId = viewModel.sPayDataContract.sessionId()
                    ?: paymentModel.orderId,
                paymentToken = paymentModel.paymentToken,
                deviceInfo = mapOf(
                    "ip" to withContext(Dispatchers.IO) {
                        // The IP lookup runs on the IO dispatcher and finishes before the request
                        // is built.
                        viewModel.getIpAddressUseCase()
                    }
                )
            )
        ),
        showLoading = viewModel.sPayDataContract.showLoading()
    )
}
