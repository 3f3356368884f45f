package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent
import app.model.UserServer
import app.ui.binding.ActivityMyServerEditBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/**
 * The edit screen shows the account's server, saves the changed fields to the API server
 * stand-in under the same id and hands the edited server back. Runs under the manifest's
 * application (Hilt activity).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityMyServerEditTest : ServerRoomTest() {
    @Test
    fun editedServerIsSavedUnderItsIdAndReturned() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457601")
        val id = runBlocking { api.addClientServer("client\nremote 10.0.0.1", "Home", "me", "pw").first().getData()!!.toLong() }
        // The server as the list shows it: the API keeps its config's lines ending in CR LF.
        val stored = runBlocking { api.getClientServers().first().getData()!! }.single()
        val intent = Intent(context, ActivityMyServerEdit::class.java)
            .putExtra("DATA", UserServer(id, "Home", stored.configData, "me", "pw"))

        val activity = Robolectric.buildActivity(ActivityMyServerEdit::class.java, intent).setup().get()
        val form = (activity.binding as ActivityMyServerEditBinding).serverForm
        assertEquals("Home", form.nameInput.text.toString())
        form.nameInput.setText("Office")
        form.saveButton.performClick()
        waitForMain { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val returned = shadowOf(activity).resultIntent.getSerializableExtra("RESULT_DATA") as UserServer
        val saved = runBlocking { api.getClientServers().first().getData()!! }.single()
        assertEquals(listOf(id, id), listOf(returned.id, saved.id))
        assertEquals(listOf("Office", "Office"), listOf(returned.name, saved.name))
        assertEquals("client\r\nremote 10.0.0.1", saved.configData)
    }
}
