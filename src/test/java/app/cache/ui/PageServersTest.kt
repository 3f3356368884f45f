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

/** SV1: the Connection tab inside ActivityMain, for a signed-out user without a subscription. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class PageServersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() {
        SettingUtils(context).clearSettings()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private fun all(root: View) = ArrayList<SemanticsNode>().also { nodes(root, it) }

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
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val root = activity.window.decorView
        await(root, "Connect")
        listOf("Subscription", "Servers", "All servers", "Connection not protected")
            .forEach { assertTrue(it, it in texts(root)) }

        // No subscription and an idle VPN: Connect opens the paywall.
        val connect = all(root).first {
            it.config.contains(SemanticsActions.OnClick) &&
                (it.children + it).any { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == "Connect" } == true }
        }
        connect.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivityPaywall::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
