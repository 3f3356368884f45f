/*
 * Starts the VPN request activity with a prepare intent pending and answers the system dialog it
 * launches with a chosen result code. It then checks the toast and that the activity finishes.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import ru.evsania.shadowsocks.VpnRequestActivity

/** The VPN request screen closes with "VPN permission denied" when the system dialog is refused, and quietly when it is granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VpnPermissionRefusedTest {
    private fun answer(resultCode: Int): VpnRequestActivity {
        // A non-null prepare result makes VpnService.prepare report that consent is still needed,
        // so the activity has to launch the dialog.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        val activity = Robolectric.buildActivity(VpnRequestActivity::class.java).setup().get()
        val asked = shadowOf(activity).nextStartedActivityForResult
        // The answer is delivered to the very intent the activity started for its result.
        shadowOf(activity).receiveResult(asked.intent, resultCode, null)
        return activity
    }

    @Test
    fun aRefusalIsReportedAndTheScreenCloses() {
        val activity = answer(Activity.RESULT_CANCELED)
        assertEquals("VPN permission denied", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGrantClosesTheScreenWithoutANotice() {
        val activity = answer(Activity.RESULT_OK)
        // A grant must leave no toast at all, not merely a different one.
        assertNull(ShadowToast.getLatestToast())
        assertTrue(activity.isFinishing)
    }
}
