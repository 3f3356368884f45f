package ru.nortebex.app.activities

import android.widget.TextView
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.device.AppState
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.nortebex.app.R

/**
 * The devices screen counts the free slots (this device included) and, on a tariff that can be
 * raised, offers to create another account. Runs under the manifest's application (MainApplication):
 * the screen is a Hilt activity.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityDevicesTest {
    @Test
    fun freeSlotsCountThisDeviceAndTariffOneOffersANewAccount() {
        AppState.count = 3
        // A signed-in device has its id (CheckDevice stores it); with none the warning hides.
        SettingUtils(RuntimeEnvironment.getApplication()).applySettings { lastDeviceId = "this-device" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDevices::class.java)
            .putExtra("TARIFF_INFO", 1)
        val activity = Robolectric.buildActivity(ActivityDevices::class.java, intent).setup().get()
        activity.devices = emptyList()

        ActivityDevices.updateDeviceCount(activity)

        val binding = activity.binding
        assertEquals(activity.getString(R.string.access_device_count, 2, 3), binding.materialTextView35.text.toString())
        assertEquals(View.VISIBLE, binding.deviceWarning.visibility)
        assertEquals(View.VISIBLE, binding.createNewAccount.visibility)
        assertEquals(View.GONE, binding.buttonAddCard.visibility)
        assertEquals(activity.getString(R.string.device_full_count_title), binding.warningTitle.text.toString())
        // The list's heading and the note on freeing a slot.
        assertEquals("Other devices|Need a free slot?|Swipe a device aside to sign it out.",
            listOf(R.id.materialTextView14, R.id.materialTextView16, R.id.materialTextView17).joinToString("|") { activity.findViewById<TextView>(it)!!.text })
    }

    @Test
    fun withNoFreeSlotTheAddDevicesOfferShows() {
        AppState.count = 1
        val activity = Robolectric.buildActivity(ActivityDevices::class.java).setup().get()
        activity.devices = emptyList()

        ActivityDevices.updateDeviceCount(activity)

        assertEquals(View.VISIBLE, activity.binding.buttonAddCard.visibility)
        assertEquals(View.VISIBLE, activity.binding.circleBox.visibility)
        assertEquals(View.GONE, activity.binding.createNewAccount.visibility)
    }
}
