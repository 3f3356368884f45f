/*
 * Runs ApiModule calls against the local TestApiServer, which is started once per class, with the
 * signed-in account kept in SettingUtils as the app keeps it. Settings are cleared before and
 * after every test, so each test starts signed out and signs in with its own phone number through
 * signIn, which reads the server's one-time code from System.out. Most calls return a flow whose
 * first value carries isSuccess, getCode and getData; the log, rate and socks-config calls answer
 * directly. The codes checked include 403, 404, -200 when the session is refused, and 1000 when no
 * network is active.
 */
package ru.evsania.api_module.modules

import android.content.Context
import android.net.ConnectivityManager
import app.model.ActiveDeviceInfo
import app.utils.SettingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.TestApiServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * The app's API client against the server stand-in (server.ApiServer) on 127.0.0.1:8089, where the
 * app's resources point: each signed-in job through ApiModule as the app's coroutines call it.
 */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class ApiModuleServerTest {
    /**
     * The single application context on which the ApiModule and every SettingUtils in this class
     * are built.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A new instance is built for every test in setUp, after the settings are cleared.
     */
    private lateinit var api: ApiModule

    companion object {
        /**
         * Runs once, before any test of the class.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = TestApiServer.ensureStarted()
    }

    @Before
    fun setUp() {
        // Clearing first signs out any account left over; the tests that run without sign-in or
        // without a network depend on this.
        SettingUtils(context).clearSettings()
        api = ApiModule(context)
    }

    @After
    fun signOut() = SettingUtils(context).clearSettings()

    /** Runs [block] and returns what the server printed meanwhile (where it "sends" its codes). */
    private fun printed(block: () -> Unit): String {
        // System.out is swapped for a buffer with autoflush on and is restored in finally, so a
        // failed assertion inside block does not leave the process's output captured.
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try {
            block()
        } finally {
            System.setOut(out)
        }
        // After the output is restored, the captured text is printed to it again, so the server's
        // lines still appear in the test log.
        return buffer.toString().also { print(it) }
    }

    /**
     * Takes the last four-digit number that follows "code ", so if the server printed several
     * codes, the newest one is used; if there is no match, last() throws NoSuchElementException.
     */
    private fun codeIn(output: String) = Regex("code (\\d{4})").findAll(output).last().groupValues[1]

    /** Signs in by phone code as the app does and keeps the account id and token, as sign-in does. */
    private fun signIn(phone: String): String = runBlocking {
        // The inner runBlocking is needed because printed takes a plain, non-suspending block.
        val output = printed { runBlocking { assertTrue(api.requestPhoneCode(phone).first().isSuccess()) } }
        val login = api.confirmPhoneCode(phone, codeIn(output)).first()
        assertTrue(login.isSuccess())
        // The confirm answer's data is split at the colon into id and token; for example, "12:abc"
        // gives id 12 and token "abc", and the id is then stored as a Long.
        val (id, token) = login.getData()!!.split(":")
        // Keeping id, token and phone in the settings makes the later calls of the same api
        // instance run as this account.
        SettingUtils(context).applySettings { userId = id.toLong(); userToken = token; userPhone = phone }
        token
    }

    @Test
    fun loginByPhoneCodeGivesAnAccountThatReadsItsOwnData() = runBlocking {
        signIn("+7 (912) 345-67-01")
        val data = api.getClientData().first()
        assertTrue(data.isSuccess())
        // The formatted phone is expected back as digits only: "+7 (912) 345-67-01" becomes
        // "79123456701".
        assertEquals("79123456701", data.getData()!!.getAccountPhone())
    }

    @Test
    fun aDeviceOverTheLimitGetsInOnceAnotherIsRemoved() = runBlocking {
        signIn("+79123456703")
        // The first check registers this device; afterwards lastDeviceId holds its id, which must
        // equal the id of the single active device.
        assertTrue(api.checkDevice(true, "2.0.13", "fcm-token").first().isSuccess())
        val first: ActiveDeviceInfo = api.getActiveDevices().first().getData()!!.single()
        assertEquals(SettingUtils(context).readSettings().lastDeviceId, first.getDeviceId())

        // A second phone of the same account (a new device id): the free limit is one device.
        SettingUtils(context).applySettings { lastDeviceId = "" }
        signIn("+79123456703")
        val refused = api.checkDevice(true, "2.0.13", "fcm-token").first()
        assertFalse(refused.isSuccess())
        // The second device is refused with 403, and getSubscriptionMaxDevices confirms that the
        // limit is 1.
        assertEquals(403L, refused.getCode())
        assertEquals(1, api.getSubscriptionMaxDevices().first().getData())

        // Removing the first device frees the only slot, so the same check now succeeds and the
        // device list holds only the new id.
        assertTrue(api.exitFromDevice(first).first().isSuccess())
        assertTrue(api.checkDevice(true, "2.0.13", "fcm-token").first().isSuccess())
        val now = api.getDevices().first().getData()!!.map { it.getDeviceId() }
        assertEquals(listOf(SettingUtils(context).readSettings().lastDeviceId), now)
    }

    @Test
    fun serverListsSignedInAndAnonymousTheLatterDecrypted() = runBlocking {
        // The anonymous list is read before any sign-in and must hold exactly one server.
        val anon = api.getVpnListNoAuth().first()
        assertTrue(anon.isSuccess())
        // As the anonymous list is stored: the Room row of each server.
        assertEquals("Local", anon.getData()!!.single().convert().nameEn)
        // The first value of this flow is nullable, hence the !! before isSuccess.
        assertTrue(api.getVpnListLastUpdate().first()!!.isSuccess())

        signIn("+79123456704")
        // After sign-in the authenticated list also holds a single server, whose address and
        // online flag are read through toServerInfo.
        val server = api.getVpnListAuth().first().getData()!!.single().toServerInfo()
        assertEquals("127.0.0.1", server.serverIp)
        assertTrue(server.isOnline)
    }

    @Test
    fun theShadowsocksConfigOfAServerComesDecrypted() = runBlocking {
        signIn("+79123456714")
        val config = api.getSocksConfig(1)
        assertTrue(config.isSuccess())
        assertTrue(config.getData()!!.matches(Regex("ss://[A-Za-z0-9_-]+@127\\.0\\.0\\.1:8388")))
        val unknown = api.getSocksConfig(99)
        // Server id 99 does not exist, so the answer has code 404 and null data.
        assertEquals(404L, unknown.getCode())
        assertNull(unknown.getData())
    }

    @Test
    fun connectionLogsAreAccepted() = runBlocking {
        signIn("+79123456705")
        // The four connection-log calls answer directly, not as flows, for server 1.
        assertTrue(api.logStartConnection(1).isSuccess())
        assertTrue(api.logConnectionOk(1).isSuccess())
        // The error text contains a newline and brackets, so the request has to carry both.
        assertTrue(api.logConnectionError(1, "timeout\n[a, b]").isSuccess())
        assertTrue(api.logConnectionStop(1).isSuccess())
        // An unknown server is refused.
        assertEquals(404L, api.logConnectionOk(99).getCode())
    }

    @Test
    fun ownServersAreAddedListedAndRemoved() = runBlocking {
        signIn("+79123456706")
        // The config is sent with bare LF line breaks.
        assertTrue(api.addClientServer("client\nremote 10.0.0.1", "Home", "me", "secret").first().isSuccess())
        val servers = api.getClientServers().first().getData()!!
        assertEquals("Home", servers.single().name)
        // It comes back with CR LF line breaks, so the stored config differs from the text that
        // was sent.
        assertEquals("client\r\nremote 10.0.0.1", servers.single().configData)
        assertTrue(api.removeClientServer(servers.single().id).first().isSuccess())
        assertTrue(api.getClientServers().first().getData()!!.isEmpty())
        // A config whose lines already end in CR LF keeps them.
        assertTrue(api.addClientServer("client\r\nremote 10.0.0.2", "Work", "me", "secret").first().isSuccess())
        // Lines that already end in CR LF are not doubled: the text comes back exactly as it was
        // sent.
        assertEquals("client\r\nremote 10.0.0.2", api.getClientServers().first().getData()!!.single().configData)
    }

    @Test
    fun aNewDeviceBringsANotificationThatIsMarkedRead() = runBlocking {
        signIn("+79123456707")
        // The check's answer is not used; registering the device is what produces the single
        // unread notification.
        api.checkDevice(false, "2.0.13", "fcm-token").first()
        val notification = api.getNotifications().first().getData()!!.single()
        assertFalse(notification.isRead)
        // After the notification is marked by its id, the next read shows it as read.
        assertTrue(api.markNotificationAsRead(notification.id).first().isSuccess())
        assertTrue(api.getNotifications().first().getData()!!.single().isRead)
    }

    @Test
    fun chatMessageAndFeedbackAreSent() = runBlocking {
        signIn("+79123456708")
        // The message contains quotes and a newline, and it must still be accepted.
        assertTrue(api.sendMessage("Hello \"support\"\nline two").first().isSuccess())
        assertTrue(api.getMessagesLastModify().first().isSuccess())
        assertTrue(api.sendRate(5, "Me", "Fine").isSuccess())
        // A rating of 5 is accepted and a rating of 9 is refused.
        assertFalse(api.sendRate(9, "Me", "Too high").isSuccess())
    }

    @Test
    fun promoKeysAndTrialsAreRefused() = runBlocking {
        signIn("+79123456709")
        assertFalse(api.activatePromocode("FREE").first().isSuccess())
        // For a new account, the promo code "FREE" is refused, and the trial check's data is
        // false.
        assertEquals(false, api.canActivateTrial().first().getData())
    }


    @Test
    fun faqListIsRead() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val faq = api.getFaqList().first().getData() as List<app.model.FaqItem>
        assertEquals(2, faq.size)
        // Two entries are expected, and the first one converts to the English question checked
        // here.
        assertEquals("How do I sign in?", faq[0].convert().nameEn)
    }

    @Test
    fun chatHistoryHoldsTheSentMessage() = runBlocking {
        signIn("+79123456711")
        api.sendMessage("First").first()
        api.sendMessage("Line one\nline two").first()
        // With 0 skipped, both messages come back in the order they were sent, and the newline in
        // the second one is kept.
        val history = api.getMessages(0, 10).first().getData()!!
        assertEquals(listOf("First", "Line one\nline two"), history.map { it.getMessageText() })
        // SkipLast leaves out the newest ones.
        assertEquals(listOf("First"), api.getMessages(1, 10).first().getData()!!.map { it.getMessageText() })
    }

    @Test
    fun aStartedConnectionComesBackAmongTheLastUsedServersDecrypted() = runBlocking {
        signIn("+79123456712")
        // A new account has no last-used servers; starting a connection to server 1 adds that
        // server to the list.
        assertTrue(api.getVpnListLastUsed().first().getData()!!.isEmpty())
        api.logStartConnection(1)
        val lastUsed = api.getVpnListLastUsed().first().getData()!!.single()
        assertEquals(1, lastUsed.getId())
        assertEquals("127.0.0.1", lastUsed.toServerInfo().serverIp)
    }

    @Test
    fun exitFromAllDevicesEndsTheOtherSessions() = runBlocking {
        // The token from the first sign-in is kept, and signing in again with the same phone opens
        // a second session of the same account.
        val otherToken = signIn("+79123456713")
        signIn("+79123456713")
        assertTrue(api.exitFromAllDevices().first().isSuccess())
        // The session that called exitFromAllDevices remains valid.
        assertTrue(api.getClientData().first().isSuccess())
        SettingUtils(context).applySettings { userToken = otherToken }
        // With the earlier token back in the settings, the server refuses the call and the client
        // reports -200.
        assertEquals(-200L, api.getClientData().first().getCode())
    }

    @Test
    fun staffSignInForAUsersEmailNeedsTheStaffLogin() = runBlocking {
        // No sign-in comes first; the staff login and password from TestApiServer let the call
        // through, while a wrong password gives -200.
        assertTrue(api.loginEmailBySupport("staff-case@example.org", TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first().isSuccess())
        assertEquals(-200L, api.loginEmailBySupport("staff-case@example.org", TestApiServer.STAFF_LOGIN, "wrong").first().getCode())
    }

    @Test
    fun socialSignInIsRefusedByThisServer() = runBlocking {
        // Yandex sign-in is answered with 403 by this server.
        val yandex = api.authWithYandex("yandex-uid", "user@example.org", "+7 912 345-67-15").first()
        assertFalse(yandex.isSuccess())
        assertEquals(403L, yandex.getCode())
    }

    @Test
    fun withoutSignInTheServerRefusesAndTheClientGivesMinus200() = runBlocking {
        // setUp cleared the settings, so there is no token and the refused call comes back as
        // -200.
        val answer = api.getClientData().first()
        assertFalse(answer.isSuccess())
        assertEquals(-200L, answer.getCode())
    }

    @Test
    fun noNetworkGivesCode1000WithoutARequest() = runBlocking {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes requestPhoneCode answer code 1000 with null data.
        shadowOf(manager).setActiveNetworkInfo(null)
        val answer = api.requestPhoneCode("+79123456710").first()
        assertEquals(1000L, answer.getCode())
        assertNull(answer.getData())
    }
}
