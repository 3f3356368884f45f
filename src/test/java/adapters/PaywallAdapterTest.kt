/*
 * Fills SubscriptionTypesModel from the API through the Room repository, then shows its tariffs
 * with a PaywallAdapter on a RecyclerView inside a real Activity. Sync and load run in that order
 * under runBlocking, and the looper is idled so typesState holds three tariffs before the list is
 * built. After a forced layout, each row's title and price are compared with the app's own
 * formatters. A tap on the second row must report that tariff's id and position 1.
 */
package adapters

import org.junit.Before
import ru.nortebex.app.resetComposeDispatcher
import ru.nortebex.app.models.ServerRoomTest
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.repo.TypesInfoRepoAccess
import app.payment2.formatOrderTitle
import app.utils.SettingUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.R
import ru.nortebex.app.models.SubscriptionTypesModel

/** The paywall's list shows the API server stand-in's tariffs, each with its title and price, and reports a tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallAdapterTest : ServerRoomTest() {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()

    @Test
    fun listsTheServersTariffsAndReportsTheTappedOne() {
        val model = SubscriptionTypesModel(ApiModule(context), TypesInfoRepoAccess(AppDatabase.getDatabase(context).getUserDao()), SettingUtils(context))
        runBlocking { model.syncSubscriptionTypes(false) }
        runBlocking { model.loadSubscriptionTypes(false) }
        // Idling lets work posted to the main thread land before typesState is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val tariffs = model.typesState.value
        assertEquals(3, tariffs.size)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val taps = mutableListOf<Pair<Int, Int>>()
        val adapter = PaywallAdapter { item, position -> taps += item.id to position }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.updateItems(-1, tariffs)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // RecyclerView adds children only for rows that fit, so a tall forced layout is needed for
        // all three rows to become children.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)

        assertEquals(3, list.childCount)
        val rows = (0 until 3).map { list.getChildAt(it) }
        // The expected texts come from the same formatters, so this checks which tariff each row
        // binds rather than the wording.
        assertEquals(tariffs.map { formatOrderTitle(activity, it) }, rows.map { it.findViewById<TextView>(R.id.period_and_device)!!.text.toString() })
        assertEquals(tariffs.map { activity.getString(R.string.price, it.sum) }, rows.map { it.findViewById<TextView>(R.id.price)!!.text.toString() })

        rows[1].findViewById<android.view.View>(R.id.paywall_container)!!.performClick()
        assertEquals(listOf(tariffs[1].id to 1), taps)
    }
}
