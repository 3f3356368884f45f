package ru.nortebex.app.activities

import android.net.Uri
import android.widget.TextView
import app.model.UserServer
import app.ui.binding.AddServerBinding
import app.ui.binding.LoginBinding
import app.utils.SettingUtils
import databinding.FragmentAddServerHandleBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadedex.AddServerFragment
import quadedex.PickResultCallback
import quadedex.QuadeDexFragment
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.R
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain
import java.io.File

/**
 * The .ovpn import tab: a picked file's first "remote" line fills address and name, and saving
 * adds the server with the file as its config to the account on the API server stand-in, then opens
 * its details; the hand form saves what is typed. Runs under the manifest's application (Hilt activity).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityAddServerTest : ServerRoomTest() {
    @Test
    fun anImportedFileIsSavedAsTheAccountsServer() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457401")
        val file = File(context.cacheDir, "home.ovpn").apply { writeText("client\nRemote skipped\nremote vpn.example.org 1194\nremote other.example.org 443\n") }

        val activity = Robolectric.buildActivity(ActivityAddServer::class.java).setup().get()
        val tabs = (activity.binding as AddServerBinding).tabs
        assertEquals("Manually|From files", (0..1).joinToString("|") { tabs.getTabAt(it)!!.text!! })
        tabs.getTabAt(1)!!.select()
        waitForMain { activity.supportFragmentManager.fragments.any { it is QuadeDexFragment } }
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<QuadeDexFragment>().single()
        val form = tab.binding as LoginBinding
        val words = listOf(R.id.materialTextView3, R.id.materialTextView4).map { form.root.findViewById<TextView>(it)!!.text } +
            listOf(form.etName, form.etAddress, form.etLogin, form.etPassword).map { it.hint }
        assertEquals("Import from a file|Choose an OpenVPN config (.ovpn): the server address is read from its remote line.|Server name|Server address|Login|Password", words.joinToString("|"))
        PickResultCallback(tab).onActivityResult(Uri.fromFile(file))
        waitForMain { form.etAddress.text.toString().isNotEmpty() }
        assertEquals("vpn.example.org", form.etAddress.text.toString())
        assertEquals("vpn.example.org", form.etName.text.toString())

        // In the default language a new server goes to the account on the API; in others it stays local.
        SettingUtils(context).applySettings { selectedLang = 0 }
        form.getEmailCode.performClick()
        val shown = mutableListOf<UserServer>()
        waitForMain {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { shown += it.getSerializableExtra("SERVER_INFO") as UserServer }
            shown.any { it.id != -1L }
        }
        assertTrue(activity.isFinishing)
        val saved = runBlocking { api.getClientServers().first().getData()!! }.single()
        assertEquals(saved.id, shown.last().id)
        assertEquals("vpn.example.org", saved.name)
        assertTrue(saved.configData.contains("remote vpn.example.org 1194"))
    }

    @Test
    fun theHandFormIsSavedAsTheAccountsServerAndTheScreenCloses() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457402")
        val screen = Robolectric.buildActivity(ActivityAddServer::class.java).setup()
        val activity = screen.get()
        waitForMain { activity.supportFragmentManager.fragments.any { it is AddServerFragment } }
        val form = activity.supportFragmentManager.fragments.filterIsInstance<AddServerFragment>().single().binding as FragmentAddServerHandleBinding
        form.etAddress.setText("10.0.0.7")
        form.etLogin.setText("me")
        form.etPassword.setText("pw")
        // A login edit copies the login into the name, so the name comes last.
        form.etName.setText("Office")

        SettingUtils(context).applySettings { selectedLang = 0 }
        form.buttonContinue.performClick()
        waitForMain { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The screen may close before the API's add returns.
        val servers = { runBlocking { api.getClientServers().first().getData()!! } }
        waitForMain { servers().isNotEmpty() }
        val saved = servers().single()
        assertEquals(listOf("Office", "10.0.0.7", "me"), listOf(saved.name, saved.configData, saved.email))
        // The finished screen is destroyed, and Hilt's retained view model clears the retained lifecycle.
        var cleared = false
        (activity.generatedComponent() as app.base.ViewModelComponent).activityRetainedComponentManager
            .activityRetainedLifecycle.addOnClearedListener { cleared = true }
        screen.pause().stop().destroy()
        assertTrue(cleared)
    }

    @Test
    fun afterARecreateBackOnATypedFormAsksBeforeLeaving() {
        val screen = Robolectric.buildActivity(ActivityAddServer::class.java).setup()
        waitForMain { screen.get().supportFragmentManager.fragments.any { it is AddServerFragment } }
        // The pager's pages come back from the saved state as new fragments.
        screen.recreate()
        val activity = screen.get()
        waitForMain { activity.supportFragmentManager.fragments.any { it is AddServerFragment && it.view != null } }
        val form = activity.supportFragmentManager.fragments.filterIsInstance<AddServerFragment>().single().binding as FragmentAddServerHandleBinding
        form.etAddress.setText("10.0.0.8")

        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
