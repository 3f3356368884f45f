/*
 * Clicks the all-servers sort menu through two listener classes and checks both the menu marks and
 * the stored sort setting. The marks are checked right after each click. The stored value is
 * polled with idleUntil because it may land after the click returns, and each poll finishes before
 * the next choice is made.
 */
package app.handlers

import android.view.View
import app.payment.ClickActionListener
import app.utils.SettingUtils
import app.vpn.ServerSortType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.nortebex.app.activities.ActivityAllServers
import ru.nortebex.app.idleUntil

/**
 * The all-servers sort menu as the shared click listeners run it: a choice re-sorts at once (the
 * menu marks follow) and is stored, so the next opening sorts the same way.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class SortClickTest {
    @Test
    fun sortChoiceIsShownAndStored() {
        val settings = SettingUtils(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ActivityAllServers::class.java).setup().get()

        // Alphabetic order is chosen here through the second menu row with index 0.
        ViewClickHandler(activity, 0).onClick(activity.binding.menuText2)
        assertEquals(View.VISIBLE, activity.binding.menuIcon2.visibility)
        assertEquals(View.GONE, activity.binding.menuIcon1.visibility)
        idleUntil { settings.readSettings().vpnSortCondition == ServerSortType.Alphabetic.value }
        assertEquals(ServerSortType.Alphabetic.value, settings.readSettings().vpnSortCondition)

        // A different listener class, given index 1 and the first row, must switch back to speed
        // order and move the mark.
        ClickActionListener(activity, 1).onClick(activity.binding.menuText1)
        assertEquals(View.VISIBLE, activity.binding.menuIcon1.visibility)
        idleUntil { settings.readSettings().vpnSortCondition == ServerSortType.Speed.value }
        assertEquals(ServerSortType.Speed.value, settings.readSettings().vpnSortCondition)
    }
}
