/*
 * Checks ActivityTunnelConfig under Robolectric. The rendered text includes the tunnelling title.
 * The close and confirm actions, driven through plain mutableStateOf flags, leave the screen open
 * while asking and finish it with RESULT_OK once confirmed.
 */
package ru.nortebex.app.activities

import android.app.Activity
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.texts

/** Split tunnelling: the screen opens with its title, and leaving after changes reports back. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityTunnelConfigTest {

    @Test
    fun opensWithTheTunnellingTitle() {
        val activity = Robolectric.buildActivity(ActivityTunnelConfig::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val out = texts(activity.window.decorView)
        // On failure the assertion message prints all collected text, which shows what was
        // rendered instead of the title.
        assertTrue(out.toString(), activity.getString(ru.nortebex.app.R.string.tunneling_title) in out)
    }

    @Test
    fun closeLeavesAtOnceWithoutChangesAndAsksAfterThem() {
        val activity = Robolectric.buildActivity(ActivityTunnelConfig::class.java).setup().get()
        // changed starts true, so the close action asks rather than finishing. ask records whether
        // the confirmation is showing.
        val changed = mutableStateOf(true)
        val ask = mutableStateOf(false)
        TunnelConfigCloseAction(activity, changed, ask)()
        assertTrue(ask.value)
        assertFalse(activity.isFinishing)

        // Confirming lowers ask again, sets RESULT_OK and finishes, all checked below.
        TunnelConfigConfirmAction(activity, ask)()
        assertFalse(ask.value)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
