/*
 * Adds an email to a phone-signed-in account through AuthModel against the test API server.
 * requestCode sends the address, and its callback gets null on success. The server prints the
 * mailed code to standard output, which the test captures and parses before authByCode confirms
 * it. The account data read back must then show the address as confirmed.
 */
package ru.nortebex.app.models

import app.model.BaseApiResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The profile's "add email" through AuthModel (Email_Add, then Email_Confirm with the mailed code) on the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthModelAddEmailTest : ServerRoomTest() {
    @Test
    fun theMailedCodeAddsTheEmailToTheAccount() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457201")
        val model = AuthModel(api)

        // "none" marks that the callback has not run yet, because null is the success answer.
        var sent: String? = "none"
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            model.requestCode("added@example.org") { sent = it }
            waitForMain { sent != "none" }
        } finally {
            System.setOut(out)
        }
        assertNull(sent)
        // last() takes the most recently printed code, in case output earlier in the same run
        // printed others.
        val code = Regex("code (\\d{4})").findAll(printed.toString()).last().groupValues[1]

        var answer: BaseApiResponse<String>? = null
        model.authByCode(code) { answer = it }
        waitForMain { answer != null }
        assertTrue(answer!!.isSuccess())
        // Read straight from the server rather than from the model, to see that the address was
        // stored on the account.
        val client = runBlocking { api.getClientData().first().getData()!! }
        assertEquals("added@example.org", client.getAccountEmail())
        assertTrue(client.isAccountEmailConfirmed())
    }
}
