package ru.nortebex.app.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import app.utils.SettingUtils
import de.blinkt.openvpn.core.OpenVPNService
import dialogs.CreateAccountDialog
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
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.idleUntil

/** D3: the out-of-devices screen and its three ways out (a bigger plan, a new account, signing a device out). */
// Runs under the manifest's application (MainApplication): the screen is a Hilt activity.
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityOutOfDevicesTest {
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
        val activity = start(UserSubscriptionInfo().apply { deviceCount = 3 })
        // Not the largest plan (3 devices): a bigger plan is offered, with the count of the plan.
        idleUntil { activity.binding.deviceCount.text.isNotEmpty() }
        assertEquals("Devices: 0 of 3", activity.binding.deviceCount.text.toString())
        assertEquals("Device limit reached|All device slots are in use. Sign out on another device or choose a bigger plan.",
            listOf(ru.nortebex.app.R.id.titleText, ru.nortebex.app.R.id.subtitleText).joinToString("|") { activity.findViewById<android.widget.TextView>(it)!!.text })
        assertEquals(View.VISIBLE, activity.binding.addMoreDevice.visibility)
        assertEquals(View.GONE, activity.binding.buttonNoTariffUpper.visibility)
        assertEquals("Choose a new plan|Create a new account", listOf((activity.binding.addMoreDevice.getChildAt(0) as android.widget.TextView).text, activity.binding.buttonNoTariffUpper.text).joinToString("|"))

        activity.binding.addMoreDevice.performClick()
        val renewal = shadowOf(activity).nextStartedActivity
        assertEquals(ActivitySubscriptionRenewal::class.java.name, renewal.component!!.className)
        assertTrue(renewal.getBooleanExtra("TARIFF_UPPER", false))

        activity.binding.exitDevice.performClick()
        val devices = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivityDevices::class.java.name, devices.component!!.className)
        assertFalse(devices.getBooleanExtra("SHOW_CURRENT_DEVICE", true))
    }

    @Test
    fun theLargestPlanOffersANewAccountAndSignInStartsAgain() {
        val app = RuntimeEnvironment.getApplication()
        SettingUtils(app).applySettings { userId = 7; userToken = "old" }
        // Signing out stops the VPN through the OpenVPN service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OpenVPNService::class.java),
            Robolectric.buildService(OpenVPNService::class.java).create().get().onBind(Intent(OpenVPNService.START_SERVICE)))
        val controller = Robolectric.buildActivity(ActivityAuth::class.java).setup()
        val auth = controller.get()
        auth.resultLauncher.launch(Intent(auth, ActivityOutOfDevices::class.java)
            .putExtra("SUBSCRIPTION_INFO", UserSubscriptionInfo()).putExtra("TARIFF_TYPE", 1))
        val started = shadowOf(auth).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(ActivityOutOfDevices::class.java, started.intent).setup().get()
        idleUntil { activity.binding.buttonNoTariffUpper.visibility == View.VISIBLE }
        activity.binding.buttonNoTariffUpper.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<CreateAccountDialog>().single().binding!!.buttonCreate.performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.getBooleanExtra("CREATE_NEW_ACCOUNT", false))

        // ActivityAuth's handler signs this device's account out and starts sign-in again from its first route.
        shadowOf(auth).receiveResult(started.intent, shadowOf(activity).resultCode, result)
        idleUntil { controller.get() !== auth }
        assertTrue(controller.get() !== auth)
        assertEquals("start", controller.get().startDestination())
        assertEquals("", SettingUtils(app).readSettings().userToken)
    }
}
