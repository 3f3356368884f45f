/*
 * Runs ExceptionHandler.tryCall on canned gateway answers and on thrown network errors, and checks
 * which PaymentState outcome each one yields, if any. Every case goes through call, which blocks
 * on the suspend tryCall and passes the same retry lambda each time. Because of that, the offline
 * case can check that the state holds that exact lambda.
 */
package app.payment

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SPayApiError

class ExceptionHandlerTest {
    private val handler = ExceptionHandler()
    /**
     * A single shared instance, so assertSame can prove the offline state carries exactly the
     * callback passed in, not a copy or wrapper.
     */
    private val retry: suspend () -> Unit = {}

    private fun call(block: suspend () -> ContentResponse<String>) = runBlocking { handler.tryCall(block, retry) }

    @Test
    fun gatewayAnswersBecomeContentOr404Error() {
        val ok = call { ContentResponse("body", code = 200) }
        assertEquals("body", ok.contentResponse?.content)
        assertNull(ok.outcome)

        val error = SPayApiError("E1", "not found")
        assertEquals(PaymentState.SPayApiErrorResult(error), call { ContentResponse(errorResponse = error, code = 404) }.outcome)
    }

    @Test
    fun failuresBecomeTheirStates() {
        val offline = call { throw UnknownHostException() }.outcome as PaymentState.NoInternetConnectionError
        assertSame(retry, offline.caller)
        assertEquals(PaymentState.TimeoutError(), call { throw SocketTimeoutException() }.outcome)
        // A 404 without an error body fails inside the call and ends as the generic error.
        assertTrue(call { ContentResponse(code = 404) }.outcome is PaymentState.Exception)
    }
}
