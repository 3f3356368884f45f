package ru.nortebex.app.activities

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.database.repo.PaymentRepoWrapper
import app.utils.SettingUtils
import de.blinkt.openvpn.core.OpenVPNService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.idleUntil
import ru.nortebex.app.models.signInForPayments
import app.dto.RoomCardData
import server.TestApiServer

/**
 * On the profile screen, against the API server stand-in: "exit" signs out, and its
 * background work signs this device out on the server and empties Room; "remove profile"
 * removes the account on the server. Runs under the manifest's application (Hilt activity).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ProfileExitTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api by lazy { ApiModule(context) }

    @Before
    fun start() {
        TestApiServer.ensureStarted()
        // resetVpnState binds the OpenVPN service to stop it, as on a device.
        val vpn = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, OpenVPNService::class.java), vpn.onBind(Intent(OpenVPNService.START_SERVICE)))
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setDefaultProcessName(context.packageName).build()))
    }

    @After
    fun stop() {
        WorkManagerImpl.setDelegate(null)
        SettingUtils(context).clearSettings()
    }

    /** Opens the profile signed in with one registered device, presses [button] and confirms. */
    private fun confirm(words: String? = null, button: (ActivityProfileInfo) -> View): ActivityProfileInfo {
        val activity = Robolectric.buildActivity(ActivityProfileInfo::class.java).setup().get()
        button(activity).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog asks, its button answers (words: "message|button").
        if (words != null) assertEquals(words, "${dialog.findViewById<TextView>(android.R.id.message)!!.text}|${dialog.getButton(AlertDialog.BUTTON_POSITIVE).text}")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        return activity
    }

    private fun signIn(phone: String) = runBlocking {
        signInForPayments(context, api, phone)
        assertTrue(api.checkDevice(true, "2.0.13", "fcm-token").first().isSuccess())
        val device = api.getActiveDevices().first().getData()!!.single()
        SettingUtils(context).applySettings { lastDeviceIdApi = device.getId() }
    }

    @Test
    fun signOutForgetsTheAccountSignsTheDeviceOutAndEmptiesRoom() {
        signIn("+79123457101")
        val old = SettingUtils(context).readSettings()
        val cards = PaymentRepoWrapper(AppDatabase.getDatabase(context).getNotificationDao())
        runBlocking { cards.insert(listOf(RoomCardData(id = 3, cardLastNum = "4242", flagMainCard = true))) }

        val activity = confirm("Are you sure you want to sign out?|Sign out") { it.binding.exitFromProfile }

        assertTrue(activity.isFinishing)
        assertEquals("", SettingUtils(context).readSettings().userToken)
        // The background work: Room emptied, and the session's device (with its token) removed on the server.
        SettingUtils(context).applySettings { userId = old.userId; userToken = old.userToken }
        idleUntil { runBlocking { cards.getAll().isEmpty() && !api.getClientData().first().isSuccess() } }
        assertEquals(0, runBlocking { cards.getAll().size })
        assertFalse(runBlocking { api.getClientData().first().isSuccess() })
    }

    @Test
    fun removeProfileDeletesTheAccountOnTheServer() {
        signIn("+79123457102")
        val old = SettingUtils(context).readSettings()

        val activity = confirm { it.binding.removeProfile }

        assertTrue(activity.isFinishing)
        SettingUtils(context).applySettings { userId = old.userId; userToken = old.userToken }
        assertFalse(runBlocking { api.getClientData().first().isSuccess() })
    }
}
