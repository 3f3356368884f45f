/*
 * Runs a suspending API call and wraps the outcome in HandledData, holding either the response or
 * a PaymentState error. A 404 becomes an API error result, an unknown host a no-internet error
 * carrying caller, a timeout a timeout error, and any other exception a generic error.
 */
package app.payment

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import spay.sdk.domain.model.response.ContentResponse

class ExceptionHandler {
    suspend fun <T : Any> tryCall(
        block: suspend () -> ContentResponse<T>,
        caller: suspend () -> Unit,
    ): HandledData<T> {
        var handledData: HandledData<T>

        try {
            val response = block()

            // A 404 without errorResponse throws NullPointerException here, which the generic
            // catch below turns into the generic error.
            handledData = if (response.code == 404) {
                HandledData(
                    outcome = PaymentState.SPayApiErrorResult(
                        response.errorResponse!!
                    )
                )
            } else {
                HandledData(
                    contentResponse = response
                )
            }
        } catch (e: UnknownHostException) {
            handledData = HandledData(
                outcome = PaymentState.NoInternetConnectionError(caller)
            )
        } catch (e: SocketTimeoutException) {
            handledData = HandledData(
                outcome = PaymentState.TimeoutError()
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic Exception catch.
            throw e
        } catch (e: Exception) {
            handledData = HandledData(
                outcome = ErrorResultFactory.create()
            )
        }

        return handledData
    }

    /**
     * tryCall sets one of these fields in each result and leaves the other null.
     */
    data class HandledData<T>(
        val contentResponse: ContentResponse<T>? = null,
        val outcome: PaymentState? = null,
    )
}
