package ru.nortebex.app.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import app.dialogs.OutOfDevicesDialog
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
import ru.nortebex.app.idleUntil

/** D4: the out-of-devices screen and its three ways out (a bigger plan, the largest plan's notice, signing a device out). */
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

        activity.binding.addMoreDevice.performClick()
        val renewal = shadowOf(activity).nextStartedActivity
        assertEquals(ActivitySubscriptionRenewal::class.java.name, renewal.component!!.className)
        assertTrue(renewal.getBooleanExtra("TARIFF_UPPER", false))

        activity.binding.exitDevice.performClick()
        val devices = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivityDevices::class.java.name, devices.component!!.className)
        assertFalse(devices.getBooleanExtra("SHOW_CURRENT_DEVICE", true))

        activity.binding.buttonNoTariffUpper.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is OutOfDevicesDialog })
    }
}
