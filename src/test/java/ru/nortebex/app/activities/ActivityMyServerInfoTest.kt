package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent
import app.model.UserServer
import app.ui.binding.ProfileEditBinding
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The server details screen shows the server it was opened with, and "connect" hands it back
 * to the caller (which connects behind the subscription gate). Runs under the manifest's
 * application (MainApplication): the screen is a Hilt activity.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityMyServerInfoTest {
    @Test
    fun connectReturnsTheShownServer() {
        val server = UserServer(5L, "Home", "client\nremote 10.0.0.1", "me", "pw")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMyServerInfo::class.java)
            .putExtra("SERVER_INFO", server)
        val activity = Robolectric.buildActivity(ActivityMyServerInfo::class.java, intent).setup().get()
        val binding = activity.binding as ProfileEditBinding
        assertEquals("Home", binding.phoneInput.text.toString())

        binding.saveButton.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(server, shadowOf(activity).resultIntent.getSerializableExtra("SERVER_INFO"))
    }

    @Test
    fun withoutAServerTheScreenCloses() {
        val activity = Robolectric.buildActivity(ActivityMyServerInfo::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
