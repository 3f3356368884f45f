/*
 * Binds one notification row of DeviceListAdapter under Robolectric, then checks what the row
 * shows and what its taps report. The test submits two items, idles the main looper, creates and
 * binds a holder at position 0, and idles again before it reads the views. The callback records
 * each tap as the item id and its toggle flag.
 */
package adapters

import android.os.Looper
import android.widget.FrameLayout
import app.model.NotificationData
import app.ui.binding.DeviceBinding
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
class DeviceListAdapterTest {
    /**
     * The id goes into every title and short text, so each string on screen traces back to its
     * item. The bold tag in the English short text must come out as plain text.
     */
    private fun item(id: Long, read: Boolean) = NotificationData(
        id, "2024-03-05T14:07:00", "🔔", null, null, read, null, null, null, null,
        "Title $id", "Заголовок $id", null, null, "Краткий $id", "Short <b>$id</b>",
    )

    @Test
    fun rowShowsTheItemAndTellsARowTapFromTheReadToggle() {
        val calls = mutableListOf<Pair<Long, Boolean>>()
        val adapter = DeviceListAdapter { _: DeviceBinding, data, isToggle -> calls += data.id to isToggle }
        adapter.submitList(listOf(item(7, read = false), item(8, read = true)))
        shadowOf(Looper.getMainLooper()).idle()

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, 0) as DeviceListAdapter.NotificationViewHolder
        adapter.onBindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idle()

        // The test locale is English, so the English name and short text are shown, HTML parsed.
        assertEquals("Title 7", holder.binding.title.text.toString())
        assertEquals("Short 7", holder.binding.description.text.toString())
        assertEquals("🔔", holder.binding.icon.text.toString())
        // The ISO timestamp is shown as day.month.year hour:minute.
        assertEquals("05.03.2024 14:07", holder.binding.time.text.toString())

        holder.binding.container.performClick()
        holder.binding.check.performClick()
        // A container tap reports false and a check tap reports true, both for item 7.
        assertEquals(listOf(7L to false, 7L to true), calls)
    }
}
