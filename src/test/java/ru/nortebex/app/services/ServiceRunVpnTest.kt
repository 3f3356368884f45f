/*
 * Two Robolectric tests start ServiceRunVpn without extras and, once it has stopped itself, check
 * which failure notification it left. failedStart drives the service and returns the title and
 * text of each notification on "channel_notifications". signOut clears the settings after every
 * test, so the user stored by the consent test is gone afterwards.
 */
package ru.nortebex.app.services

import android.app.Notification
import android.app.NotificationManager
import app.utils.SettingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R
import ru.nortebex.app.models.waitForMain

/** A background start needs a signed-in user and the VPN consent, else it ends in a notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceRunVpnTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = SettingUtils(context).clearSettings()

    /** Starts the service and returns the texts of the notifications it left once it stopped itself. */
    private fun failedStart(): List<Pair<String?, String?>> {
        // No intent is given, so the service has only the stored settings and the VPN consent
        // state to go on.
        val service = Robolectric.buildService(ServiceRunVpn::class.java).create().startCommand(0, 1).get()
        // The service stopping itself marks the end of the start attempt, and its notification is
        // posted by then.
        waitForMain { shadowOf(service).isStoppedBySelf }
        val manager = context.getSystemService(NotificationManager::class.java)
        // Only this channel counts; any other notification the service posted stays out of the
        // comparison.
        return shadowOf(manager).allNotifications.filter { it.channelId == "channel_notifications" }.map {
            it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getString(Notification.EXTRA_TEXT)
        }
    }

    @Test
    fun aSignedOutUserIsAskedToSignIn() {
        // No user id or token is stored, so the single notification asks the user to sign in.
        assertEquals(
            listOf(context.getString(R.string.vpn_notification_fail_to_start_title) to context.getString(R.string.vpn_notification_fail_to_start_require_auth)),
            failedStart()
        )
    }

    @Test
    fun withoutTheVpnConsentTheUserIsSentToTheApp() {
        // With a user id and token stored, the sign-in check passes and the start stops at the VPN
        // consent check instead.
        SettingUtils(context).applySettings { userId = 1001; userToken = "token" }
        assertEquals(
            listOf(context.getString(R.string.vpn_notification_fail_to_start_title) to context.getString(R.string.vpn_notification_fail_to_start_illegal_security_vpn_start)),
            failedStart()
        )
    }
}
