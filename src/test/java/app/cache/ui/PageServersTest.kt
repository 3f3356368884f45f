/*
 * Drives ActivityMain under Robolectric as a signed-out user with no subscription and checks the
 * Connection tab. It checks the tab's texts, that a tap on the selected server card starts the
 * paywall, that scrolling brings later sections into view, and that the card's info button starts
 * the connection-info screen or, with StateHolder.failed set, shows an alert instead. Compose
 * nodes are found by walking the decor view's semantics tree, and their OnClick or ScrollToIndex
 * actions are invoked directly. The shared global state is reset around every test, so each test
 * starts from the same state.
 */
package app.cache.ui

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.utils.SettingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityPaywall
import java.time.Duration
import ru.nortebex.app.nodes
import ru.nortebex.app.texts

/** The Connection tab inside ActivityMain, for a signed-out user without a subscription. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class PageServersTest {
    /**
     * The Robolectric application, used here only to reach the stored settings.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs both before and after each test, so state a test leaves behind does not reach the next
     * one, such as the failed flag set to true in the second test, saved settings or an open
     * database. Nulling AppDatabase.instance after closing it keeps the closed database from being
     * handed out again.
     */
    @Before
    @After
    fun reset() {
        ru.nortebex.app.stopInfiniteAnimations()
        app.device.StateHolder.failed.value = false
        ru.nortebex.app.resetComposeDispatcher()
        SettingUtils(context).clearSettings()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Builds a fresh list on each call, so it reflects the composition as it stands at that
     * moment.
     */
    private fun all(root: View) = ArrayList<SemanticsNode>().also { nodes(root, it) }

    /**
     * Each round advances the main looper's clock by 20 ms and sleeps 20 ms of real time so
     * background work can post its results. The 10000 ms wall-clock deadline gives at most about
     * 500 rounds. On failure, the final assert reports every visible text.
     */
    private fun await(root: View, text: String) {
        val end = System.currentTimeMillis() + 10000
        while (text !in texts(root) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(texts(root).toString(), text in texts(root))
    }

    @Test
    fun theTabShowsItsSectionsAndConnectOpensThePaywall() {
        // A server chosen earlier by this (signed-out) user stays selected.
        app.device.ServerSelection.current.value =
            app.vpn.ConfigInfo("", "Нидерланды", "Netherlands", "", "", false, "nl", "127.0.0.1", false, 1, true, 1)
        // setup() takes the activity through create, start and resume, so its content is composed
        // before the tree is read.
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val root = activity.window.decorView
        // The connection block (MainContent) leads the list: status, the round button, the card.
        await(root, "Connect")
        listOf("Connection not protected").forEach { assertTrue(it, it in texts(root)) }

        // No subscription and an idle VPN: a tap on the selected server's card (MainContent's
        // onClick, as its round button's) opens the paywall.
        assertTrue(texts(root).toString(), "Netherlands" in texts(root))
        // Matches the first clickable node where either that node or one of its direct children
        // carries the text "Netherlands". The node itself is included in the search because its
        // own Text property may hold the label.
        val card = all(root).first {
            it.config.contains(SemanticsActions.OnClick) &&
                (it.children + it).any { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == "Netherlands" } == true }
        }
        // The click is invoked as a semantics action rather than a touch, and idle() then runs
        // whatever it posted to the main looper before the started intent is read.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The manifest declares the paywall, so the system resolves the intent to it.
        val paywall = activity.packageManager.resolveActivity(shadowOf(activity).nextStartedActivity, 0)
        assertEquals(ActivityPaywall::class.java.name, paywall?.activityInfo?.name)

        // The sections below it come into view when the list is scrolled.
        all(root).first { it.config.contains(SemanticsActions.ScrollToIndex) }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        await(root, "Subscription")
        listOf("Servers", "All servers").forEach { assertTrue(it, it in texts(root)) }
    }

    @Test
    fun theCardsInfoButtonOpensTheConnectionInfoUnlessConnectingIsLocked() {
        app.device.ServerSelection.current.value =
            app.vpn.ConfigInfo("", "Нидерланды", "Netherlands", "", "", false, "nl", "127.0.0.1", false, 1, true, 1)
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val root = activity.window.decorView
        await(root, "Netherlands")
        // Takes the first clickable node whose role is Button, and keeps only its click action so
        // the same action can be fired twice.
        val info = all(root).first {
            it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Role) { null } == androidx.compose.ui.semantics.Role.Button &&
                it.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!
        // Drains every intent started during setup, so the checks below see only what info()
        // starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        info()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ru.nortebex.app.activities.ActivityConnectionInfo::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Technical works: the alert instead of the screen.
        app.device.StateHolder.failed.value = true
        // With the failed flag now true, the same action must show a dialog and start no activity.
        info()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
