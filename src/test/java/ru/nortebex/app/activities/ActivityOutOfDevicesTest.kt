/*
 * These tests cover ActivityOutOfDevices: it closes without a subscription, lists its texts and
 * buttons, and sends each of its buttons to the right screen. The sign-in cases launch it from
 * ActivityAuth's resultLauncher and hand its result back by hand with receiveResult. This shows
 * how ActivityAuth then signs out and restarts, or completes the sign-in once a device slot is
 * freed. Settings and AppState are shared process state, and each test sets the values it relies
 * on.
 */
package ru.nortebex.app.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.device.AppState
import app.utils.SettingUtils
import de.blinkt.openvpn.core.OpenVPNService
import dialogs.CreateAccountDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.model.UserSubscriptionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.idleUntil
import ru.nortebex.app.models.signInForPayments
import server.TestApiServer

/** The out-of-devices screen and its ways out (a bigger plan, a new account, signing a device out). */
// Runs under the manifest's application (MainApplication): the screen is a Hilt activity.
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityOutOfDevicesTest {
    /**
     * The SUBSCRIPTION_INFO extra is left out for null, which is the case where the screen
     * finishes at once.
     */
    private fun start(info: UserSubscriptionInfo?): ActivityOutOfDevices {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityOutOfDevices::class.java)
        if (info != null) intent.putExtra("SUBSCRIPTION_INFO", info)
        return Robolectric.buildActivity(ActivityOutOfDevices::class.java, intent).setup().get()
    }

    @Test
    fun withoutASubscriptionTheScreenCloses() {
        assertTrue(start(null).isFinishing)
    }

    @Test
    fun itOffersItsThreeWaysOut() {
        // The plan's count of 3 appears as the total in "Devices: 0 of 3".
        val activity = start(UserSubscriptionInfo().apply { deviceCount = 3 })
        // Not the largest plan (3 devices): a bigger plan is offered, with the count of the plan.
        idleUntil { activity.binding.deviceCount.text.isNotEmpty() }
        assertEquals("Devices: 0 of 3", activity.binding.deviceCount.text.toString())
        assertEquals("Device limit reached|All device slots are in use. Sign out on another device or choose a bigger plan.",
            listOf(ru.nortebex.app.R.id.titleText, ru.nortebex.app.R.id.subtitleText).joinToString("|") { activity.findViewById<android.widget.TextView>(it)!!.text })
        assertEquals(View.VISIBLE, activity.binding.addMoreDevice.visibility)
        assertEquals(View.GONE, activity.binding.buttonNoTariffUpper.visibility)
        assertEquals("Choose a new plan|Create a new account", listOf((activity.binding.addMoreDevice.getChildAt(0) as android.widget.TextView).text, activity.binding.buttonNoTariffUpper.text).joinToString("|"))

        // The bigger-plan button opens the renewal screen with TARIFF_UPPER set to true.
        activity.binding.addMoreDevice.performClick()
        val renewal = shadowOf(activity).nextStartedActivity
        assertEquals(ActivitySubscriptionRenewal::class.java.name, renewal.component!!.className)
        assertTrue(renewal.getBooleanExtra("TARIFF_UPPER", false))

        // Signing a device out opens ActivityDevices for a result, with SHOW_CURRENT_DEVICE set to
        // false.
        activity.binding.exitDevice.performClick()
        val devices = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivityDevices::class.java.name, devices.component!!.className)
        assertFalse(devices.getBooleanExtra("SHOW_CURRENT_DEVICE", true))
    }

    @Test
    fun theLargestPlanOffersANewAccountAndSignInStartsAgain() {
        val app = RuntimeEnvironment.getApplication()
        // A user id and a non-empty token are stored so the sign-out can be seen later as the
        // token turning "".
        SettingUtils(app).applySettings { userId = 7; userToken = "old" }
        // Signing out stops the VPN through the OpenVPN service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java),
            Robolectric.buildService(OpenVPNService::class.java).create().get().onBind(Intent(OpenVPNService.START_SERVICE)))
        // The controller is kept because the check below compares its current activity with the
        // first one to detect the restart.
        val controller = Robolectric.buildActivity(ActivityAuth::class.java).setup()
        val auth = controller.get()
        // The launch goes through resultLauncher so the result reaches ActivityAuth's handler;
        // with TARIFF_TYPE 1 the new-account button becomes visible.
        auth.resultLauncher.launch(Intent(auth, ActivityOutOfDevices::class.java)
            .putExtra("SUBSCRIPTION_INFO", UserSubscriptionInfo()).putExtra("TARIFF_TYPE", 1))
        val started = shadowOf(auth).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(ActivityOutOfDevices::class.java, started.intent).setup().get()
        idleUntil { activity.binding.buttonNoTariffUpper.visibility == View.VISIBLE }
        activity.binding.buttonNoTariffUpper.performClick()
        // Idling lets the dialog fragment commit, so the CreateAccountDialog can be found.
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<CreateAccountDialog>().single().binding!!.buttonCreate.performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.getBooleanExtra("CREATE_NEW_ACCOUNT", false))

        // ActivityAuth's handler signs this device's account out and starts sign-in again from its first route.
        shadowOf(auth).receiveResult(started.intent, shadowOf(activity).resultCode, result)
        // Sign-in starts again with a new ActivityAuth instance, so the controller stops returning
        // the old one.
        idleUntil { controller.get() !== auth }
        assertTrue(controller.get() !== auth)
        assertEquals("start", controller.get().startDestination())
        assertEquals("", SettingUtils(app).readSettings().userToken)
    }

    @Test
    fun signingAnotherDeviceOutCompletesTheSignIn() {
        val app = RuntimeEnvironment.getApplication()
        TestApiServer.ensureStarted()
        // Both sign-ins below use the same phone: the first registers the device "pixel-7" with
        // checkDevice, and the second becomes this device with the sign-in still pending.
        val api = ApiModule(app)
        // Another device, signed in first, holds the account's one slot (the stand-in's limit).
        signInForPayments(app, api, "+7 900 123 45 67")
        SettingUtils(app).applySettings { lastDeviceId = "pixel-7" }
        assertTrue(runBlocking { api.checkDevice(true, "2.0.13", "fcm-token").first() }.isSuccess())
        signInForPayments(app, api, "+7 900 123 45 67")
        SettingUtils(app).applySettings { lastDeviceId = "this-device"; authIsSuccess = false }
        // A count of 1 puts the account at the test server's one-slot limit, with pixel-7 holding
        // that slot.
        AppState.count = 1
        val auth = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
        auth.resultLauncher.launch(Intent(auth, ActivityOutOfDevices::class.java)
            .putExtra("SUBSCRIPTION_INFO", UserSubscriptionInfo()).putExtra("TARIFF_TYPE", 1))
        val started = shadowOf(auth).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(ActivityOutOfDevices::class.java, started.intent).setup().get()

        // "Sign out" opens the devices screen; back from it hands its result to the out-of-devices screen.
        fun devicesAndBack(free: Boolean) {
            // The devices screen is built from the intent the out-of-devices screen asked for,
            // since Robolectric does not start it on its own.
            activity.binding.exitDevice.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            val devices = Robolectric.buildActivity(ActivityDevices::class.java, request.intent).setup().get()
            idleUntil { devices.devices.isNotEmpty() }
            if (free) {
                // Only one device is listed here, the pixel-7 one, and its removal is confirmed
                // through the dialog's positive button.
                devices.showRemoveDialog(devices.devices.single(), 0)
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                idleUntil { devices.devices.isEmpty() }
            }
            devices.onBackPressedDispatcher.onBackPressed()
            // The devices screen's result is handed back by hand, as if returning from
            // startActivityForResult.
            shadowOf(activity).receiveResult(request.intent, shadowOf(devices).resultCode, shadowOf(devices).resultIntent)
        }
        devicesAndBack(free = false)
        // While no slot has been freed, the out-of-devices screen stays open.
        assertFalse(activity.isFinishing)

        devicesAndBack(free = true)
        // Once pixel-7 is signed out, the screen finishes and its result goes on to ActivityAuth.
        assertTrue(activity.isFinishing)
        // The sign-in screen checks the devices again: a slot is free, so the sign-in completes.
        shadowOf(auth).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // ActivityAuth finishes only after its new device check passes, which is when it records
        // authIsSuccess.
        idleUntil { auth.isFinishing }
        assertTrue(SettingUtils(app).readSettings().authIsSuccess)
    }
}
