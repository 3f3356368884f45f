/*
 * Gives DevicesAdapter two devices through updateItems, one with the edit flag off and one with it
 * on. It then creates and binds a holder for each position and idles the main looper before
 * reading the views. It checks the name, the last-active and version labels, that only the row in
 * edit mode shows the remove control, and that tapping it reports the device id and position.
 */
package adapters

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.base.BindingListAdapter
import app.model.ActiveDeviceInfo
import app.ui.binding.DeviceItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class DevicesAdapterTest {
    private fun device(id: Int, edit: Boolean) =
        ActiveDeviceInfo("2024-03-05T14:07:00", "dev-$id", id, "Phone $id", "2.0.$id", 3, edit)

    @Test
    fun rowsShowTheDeviceAndOnlyEditModeOffersTheRemoveTap() {
        val removed = mutableListOf<Pair<Int, Int>>()
        val adapter = DevicesAdapter { device, position -> removed += device.getId() to position }
        adapter.updateItems(listOf(device(11, edit = false), device(12, edit = true)))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        // The cast is unchecked because the binding's type parameter is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val rows = (0 until adapter.itemCount).map { pos ->
            (adapter.onCreateViewHolder(parent, pos) as BindingListAdapter.BindingViewHolder<DeviceItemBinding>)
                .also { adapter.onBindViewHolder(it, pos) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Phone 11", rows[0].binding.nameDevices.text.toString())
        // Only the date part of the timestamp appears, after its label.
        assertEquals("Last active: 05.03.2024", rows[0].binding.activeDevice.text.toString())
        assertEquals("App version: 2.0.11", rows[0].binding.versionApp.text.toString())
        assertEquals(View.GONE, rows[0].binding.removeDevice.visibility)
        assertEquals(View.VISIBLE, rows[1].binding.removeDevice.visibility)

        rows[1].binding.removeDevice.performClick()
        // Device 12 sits at position 1, so the single tap yields the pair 12 to 1.
        assertEquals(listOf(12 to 1), removed)
    }
}
