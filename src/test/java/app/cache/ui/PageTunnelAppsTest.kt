/*
 * Composes PageTunnelApps in a bare ComponentActivity after installing two fake launcher apps into
 * Robolectric's package manager. The test waits for the list to load and checks through the DAO
 * that both apps were stored as selected rows. It then clicks the "Deselect all" header and waits
 * until both stored rows read false. The database singleton is closed and cleared before and after
 * each test, and the Compose dispatcher is reset before each one.
 */
package app.cache.ui

import ru.nortebex.app.resetComposeDispatcher
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.database_module.AppDatabase
import java.time.Duration
import ru.nortebex.app.nodes
import ru.nortebex.app.texts

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class PageTunnelAppsTest {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()

    /**
     * The Robolectric application, whose shadow package manager receives the fake apps and which
     * opens the database.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun forgetDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Registers a package with the given uid and label, plus an activity named "<package>.Main"
     * that has an ACTION_MAIN/CATEGORY_LAUNCHER filter, so the app shows up in a query for
     * launchable apps. For example, install("org.example.mail", "Mail", 10101) adds
     * org.example.mail.Main.
     */
    private fun install(packageName: String, label: String, uid: Int) {
        val app = ApplicationInfo().apply {
            this.packageName = packageName
            this.uid = uid
            nonLocalizedLabel = label
        }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = app
        })
        val component = ComponentName(packageName, "$packageName.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(component)
        shadowOf(context.packageManager).addIntentFilterForActivity(
            component,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
    }

    /**
     * Polls the same way as the other screen tests. Each round advances the looper 20 ms and
     * sleeps 20 ms, until the text shows or 10 s pass.
     */
    private fun await(root: View, text: String) {
        val end = System.currentTimeMillis() + 10000
        while (text !in texts(root) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(texts(root).toString(), true, text in texts(root))
    }

    @Test
    fun installedAppsAreListedSavedAndDeselectedFromTheHeader() {
        install("org.example.mail", "Mail", 10101)
        install("org.example.maps", "Maps", 10102)
        // A bare ComponentActivity, so PageTunnelApps is the only content composed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PageTunnelApps() }
        val root = activity.window.decorView

        // Loaded and seeded into tunnel_apps, every app selected.
        await(root, "Deselect all")
        val dao = AppDatabase.getDatabase(context).getCertificateDao()
        // A lambda, so each call re-reads every row on the IO dispatcher and maps package name to
        // isSelected.
        val stored = { runBlocking(Dispatchers.IO) { dao.getAll() }.associate { it.packageName to it.isSelected } }
        assertEquals(mapOf("org.example.mail" to true, "org.example.maps" to true), stored())

        // The header toggle clears every selection and writes the list back.
        val header = ArrayList<SemanticsNode>().also { nodes(root, it) }.first {
            it.config.contains(SemanticsActions.OnClick) &&
                it.children.any { child -> child.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == "Deselect all" } == true }
        }
        header.config[SemanticsActions.OnClick].action!!.invoke()
        await(root, "Select all")
        // The label can flip to "Select all" before the database write lands, so the test polls
        // the stored rows for up to 5 s until none is selected.
        val end = System.currentTimeMillis() + 5000
        while (stored().values.any { it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(mapOf("org.example.mail" to false, "org.example.maps" to false), stored())
        // Runs any main-looper tasks still queued before the @After step closes the database.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
