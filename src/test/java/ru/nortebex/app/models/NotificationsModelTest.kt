/*
 * Checks NotificationsModel against the test server and Room. The test signs in by phone with the
 * code the server prints, then registers a device so the server files a notification. The first
 * reloadNotifications shows that one notification and stores it in Room. After the settings are
 * cleared, a second reload must empty the shown list.
 */
package ru.nortebex.app.models

import app.database.repo.RepoWrapper
import app.utils.SettingUtils
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.idleUntil

/** The notifications list from the API server stand-in, kept in Room and shown from there. */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class NotificationsModelTest : ServerRoomTest() {
    private fun signIn(api: ApiModule, phone: String) = runBlocking {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        // Output is captured only around the code request so the printed code lands in the buffer;
        // finally restores System.out even when the assertion fails.
        System.setOut(PrintStream(buffer, true))
        try {
            assertTrue(api.requestPhoneCode(phone).first().isSuccess())
        } finally {
            System.setOut(out)
        }
        // last() takes the newest match, so an older code in the same output is skipped. For
        // example, output ending "code 1234" yields 1234; with no match at all, last() throws.
        val code = Regex("code (\\d{4})").findAll(buffer.toString()).last().groupValues[1]
        // The confirmed data splits as "id:token", in the same way as the staff login answer in
        // the other tests.
        val (id, token) = api.confirmPhoneCode(phone, code).first().getData()!!.split(":")
        SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
    }

    @Test
    fun signedInListComesFromTheServerAndSignedOutListIsEmptied() {
        val api = ApiModule(context)
        signIn(api, "+79123456791")
        // A new device makes the stand-in file a "New device" notification for the account.
        runBlocking { assertTrue(api.checkDevice(true, "2.0.13", "fcm-token").first().isSuccess()) }
        val repo = RepoWrapper(AppDatabase.getDatabase(context).getCacheDao())
        val model = NotificationsModel(repo, api, SettingUtils(context))

        model.reloadNotifications()
        idleUntil { model.state.value.orEmpty().isNotEmpty() }
        assertEquals(listOf("New device"), model.state.value!!.map { it.nameEn })
        assertEquals(1, runBlocking { repo.getAll() }.size)

        // Clearing the settings drops the user id and token, so the model now reloads as a
        // signed-out user.
        SettingUtils(context).clearSettings()
        model.reloadNotifications()
        idleUntil { model.state.value.orEmpty().isEmpty() }
        assertEquals(emptyList<Any>(), model.state.value)
    }
}
