/*
 * Points ApiModule.sendRequest at a local socket that accepts each connection and closes it at
 * once, so the HTTPS handshake fails. The test then checks that the answer carries the same code
 * as a default BaseApiResponse, and that a record whose time field contains SSL_HAND_ERROR appears
 * under theory_block in Firebase Realtime Database. Without a Config annotation, the test runs
 * under the application named in the app's manifest.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.reflect.TypeToken
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A request whose TLS handshake fails answers the empty response and reports SSL_HAND_ERROR for the account. */
@RunWith(RobolectricTestRunner::class)
class SslErrorReportTest {
    /**
     * Reads every child of theory_block and keeps only the time strings that contain
     * SSL_HAND_ERROR.
     */
    private fun reports() = FirebaseDatabase.getInstance().getReference("theory_block").get().result.children
        .mapNotNull { (it.value as? Map<*, *>)?.get("time") as? String }.filter { "SSL_HAND_ERROR" in it }

    @Test
    fun aFailedHandshakeIsReported() {
        // A host that hangs up in the middle of the handshake.
        val host = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // The thread is a daemon, so its endless accept loop does not keep the JVM alive; closing
        // each accepted socket breaks off the handshake.
        thread(isDaemon = true) { while (true) host.accept().close() }
        val url = "https://127.0.0.1:${host.localPort}/v4/Clients/GetClientData"
        val type = object : TypeToken<BaseApiResponse<String>>() {}.type

        // The request goes through the same ApiModule entry point with a Gson TypeToken for a
        // String response.
        val answer = runBlocking { ApiModule.sendRequest<String>("getClientData", url, type, ApiModule(RuntimeEnvironment.getApplication()), HttpRequest.Builder(url)) }

        // Comparing with the code of a new BaseApiResponse shows that the failed handshake returns
        // the default response rather than throwing.
        assertEquals(BaseApiResponse<String>().code, answer.code)
        // The report is polled up to 50 times at 100 ms, about five seconds, before the final
        // assertion.
        for (i in 0 until 50) if (reports().isEmpty()) Thread.sleep(100)
        assertTrue(reports().isNotEmpty())
        host.close()
    }
}
