/*
 * Composes PageProfile for a signed-out user in a bare ComponentActivity and checks that its texts
 * include the sign-in entry, the plans offer, the settings rows and the device counts. Settings
 * are cleared and AppDatabase.instance is dropped first, so getDatabase opens a new database and
 * nothing left by an earlier test signs the user in. The SubscriptionModel is built by hand from
 * an ApiModule, that database's DAOs, the settings and a WorkScheduler. The test API server is
 * started first so the model's calls have a server to reach.
 */
package app.cache.ui

import ru.nortebex.app.nodes
import org.junit.Before
import ru.nortebex.app.resetComposeDispatcher
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.utils.SettingUtils
import app.utils.WorkScheduler
import lifecycle.i
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.SubscriptionModel
import server.TestApiServer
import state.DeviceCounters

/** The Profile tab, signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageProfileTest {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()


    @Test
    fun aSignedOutUserSeesSignInThePlansOfferAndTheRowsWithTheTunnellingCounts() {
        val context = RuntimeEnvironment.getApplication()
        SettingUtils(context).clearSettings()
        // Clearing the instance before getDatabase forces a new database for this test instead of
        // one left by another test in the same JVM.
        AppDatabase.instance = null
        TestApiServer.ensureStarted()
        // Two apps in the tunnel of five found (the counts the tunnelling row shows).
        DeviceCounters.storedCount.i(2)
        // With the line above, these values should appear as "Devices: 2 of 5" in the asserted
        // texts: the stored count first, the fetched count second.
        DeviceCounters.fetchedCount.i(5)
        val db = AppDatabase.getDatabase(context)
        val model = SubscriptionModel(
            ApiModule(context), SubscriptionRepoAccess(db.getStockDao()), SettingUtils(context),
            TypesInfoRepoAccess(db.getUserDao()), context, WorkScheduler(context)
        )

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Inspection mode builds the notifications model by hand, as PageProfile's preview branch does.
        activity.setContent { CompositionLocalProvider(LocalInspectionMode provides true) { PageProfile(model) } }
        // One idle runs the first composition and any tasks it posts before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the Text property is read, so a label that exists only as a content description
        // would not count.
        val texts = ArrayList<SemanticsNode>().also { nodes(activity.window.decorView, it) }
            .flatMap { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
        // texts.toString() is the failure message, so a missing label prints the full list of
        // texts that were found.
        assertTrue(
            texts.toString(),
            texts.containsAll(
                listOf("Profile", "Sign in or register", "Plans", "I have a promo code", "Settings", "Split tunneling", "Devices: 2 of 5", "My servers")
            )
        )
    }
}
