/*
 * Calls ConfirmButtonHandler and ResetConfirmFlagAction directly with Compose MutableStates, so
 * the tunnelling screen's tap rules are checked without any UI. The three states are the handler's
 * only inputs and outputs here: whether this screen stopped the VPN, whether changes are marked,
 * and whether the stop prompt is asked for.
 */
package ru.nortebex.app.activities

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tunnelling screen's answer to a tap in the app list (PageTunnelApps' onCheckedChange). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TunnelConfigRulesTest {

    @Test
    fun acceptedTapMarksChangesOnlyAfterTheScreenStoppedTheVpn() {
        val stoppedHere = mutableStateOf(false)
        val changed = mutableStateOf(false)
        val askStop = mutableStateOf(false)
        val handler = ConfirmButtonHandler(stoppedHere, changed, askStop)

        // An accepted tap before this screen stopped the VPN leaves changes unmarked.
        handler(true)
        assertFalse(changed.value)

        stoppedHere.value = true
        handler(true)
        assertTrue(changed.value)
        // Once the VPN is stopped here, the same tap marks changes and does not ask to stop again.
        assertFalse(askStop.value)
    }

    @Test
    fun blockedTapAsksToStopTheVpnAndDismissClosesTheSheet() {
        val askStop = mutableStateOf(false)
        // A refused tap raises the prompt flag; the reset action lowers it again.
        ConfirmButtonHandler(mutableStateOf(false), mutableStateOf(false), askStop)(false)
        assertTrue(askStop.value)

        ResetConfirmFlagAction(askStop)()
        assertFalse(askStop.value)
    }
}
