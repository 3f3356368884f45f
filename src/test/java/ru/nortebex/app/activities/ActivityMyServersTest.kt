package ru.nortebex.app.activities

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.handlers.MyServersSwipeCallback
import app.model.UserServer
import app.utils.SettingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.R
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/**
 * "My servers" lists the account's own server from the API server stand-in, its open button
 * shows its details, and a swipe, once confirmed, deletes it there. Runs under the manifest's application (Hilt activity).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityMyServersTest : ServerRoomTest() {
    @Test
    fun theAccountsServerIsListedAndASwipeDeletesIt() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457301")
        // In the default language (Russian) a removal goes to the server; otherwise only the stored copy goes.
        SettingUtils(context).applySettings { selectedLang = 0 }
        runBlocking { assertTrue(api.addClientServer("client\nremote 10.0.0.9", "Home", "me", "pw").first().isSuccess()) }

        val activity = Robolectric.buildActivity(ActivityMyServers::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.my_servers)!!
        waitForMain { activity.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Home", activity.adapter!!.currentList.single().name)
        // The row's open button shows the server's details; its icon does nothing.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.appCompatImageView3)!!.performClick()
        row.findViewById<View>(R.id.button)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivityMyServerInfo::class.java.name, opened.component!!.className)
        assertEquals("Home", (opened.getSerializableExtra("SERVER_INFO") as UserServer).name)
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        MyServersSwipeCallback(activity).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitForMain { runBlocking { api.getClientServers().first().getData().isNullOrEmpty() } }
        waitForMain { activity.viewModel.loading.value == false }
        assertEquals(0, runBlocking { api.getClientServers().first().getData()!!.size })
        assertEquals(0, activity.adapter!!.itemCount)
    }
}
