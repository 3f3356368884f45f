/*
 * Checks how PaymentSessionState derives its scenario, session id and return URL from the cached
 * auth and session answers. It also checks which fields each ClearScope of reset wipes. Each test
 * builds a fresh state, so no cached answer carries over between them.
 */
package app.payment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SessionIdResponseBody

class PaymentSessionStateTest {
    /**
     * Wraps a session answer whose session id is the given value; every other field is fixed and
     * goes unchecked.
     */
    private fun session(id: String) =
        ContentResponse(SessionIdResponseBody("deeplink", "state", id, "client", "nonce", null))

    @Test
    fun scenarioAndSessionFollowTheCachedAnswers() {
        val state = PaymentSessionState()
        // With no auth params and no session answer, the scenario is automatic and the session id
        // reads "-1".
        assertEquals(Scenarios.AutoPayScenario, state.scenario)
        assertEquals("-1", state.sessionId)
        assertFalse(state.hasSession)

        state.authParams = AuthParams("Bearer x")
        state.sessionIdResponse = session("s-1")
        assertEquals(Scenarios.ManualPayScenario, state.scenario)
        assertTrue(state.hasSession)
    }

    @Test
    fun sessionResetKeepsTheMerchantDataAllClearsIt() {
        val state = PaymentSessionState()
        state.paymentParams = MerchantDataWithOrderId("auth", null, "order-1", "pkg", null)
        state.authParams = AuthParams("Bearer x")
        state.sessionIdResponse = session("s-1")
        state.token = "t"
        state.updateRequestCode(7)

        state.reset(SPayDataContract.ClearScope.SESSION)
        assertNull(state.sessionIdResponse)
        assertNull(state.token)
        assertNotNull(state.paymentParams)
        // After a session reset the return URL still comes from the kept merchant data, "auth"
        // here.
        assertEquals("auth", state.returnUrl)

        state.reset(SPayDataContract.ClearScope.ALL)
        assertNull(state.paymentParams)
        assertNull(state.authParams)
        assertEquals("", state.returnUrl)
        // No scope clears the request code.
        assertEquals(7, state.requestCode)
    }
}
