/*
 * Checks MyServerModel with user servers kept in Room. Signed out, loadServers lists the stored
 * server, and toSelectedServer turns it into a private config with real line breaks. With
 * selectedLang set to 1, removeServer reports success and leaves the Room table empty.
 */
package ru.nortebex.app.models

import app.database.repo.UserServersRepo
import app.model.UserServer
import app.utils.SettingUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.idleUntil

/** The Connection tab's "My servers": a signed-out user sees the servers stored on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyServerModelTest : ServerRoomTest() {
    @Test
    fun aSignedOutUserSeesTheStoredServers() {
        val repo = UserServersRepo(AppDatabase.getDatabase(context).getSessionDao())
        // The Kotlin literal keeps the backslashes, so the stored text holds backslash-r
        // backslash-n as plain characters; the assertion below expects that pair back as one
        // newline.
        runBlocking { repo.insert(UserServer(7L, "Home", "client\\r\\nremote 10.0.0.1", "me", "pw")) }
        val model = MyServerModel(ApiModule(context), repo, SettingUtils(context))

        model.loadServers()
        // isLoading is awaited too, since the list can appear before loading is reported finished.
        idleUntil { model.myServers.value.orEmpty().isNotEmpty() && model.isLoading.value == false }

        val server = model.myServers.value!!.single()
        assertEquals("Home", server.name)
        assertEquals(false, model.isLoading.value)
        // Connecting to it uses the stored config with its line breaks restored.
        val config = server.toSelectedServer()
        assertEquals("client\nremote 10.0.0.1", config.configData)
        assertEquals(true, config.isPrivate)
        assertEquals(7L, config.privateServerId)
    }

    @Test
    fun outsideTheDefaultLanguageARemovalOnlyDropsTheStoredCopy() {
        SettingUtils(context).applySettings { selectedLang = 1 }
        val repo = UserServersRepo(AppDatabase.getDatabase(context).getSessionDao())
        runBlocking { repo.insert(UserServer(8L, "Office", "client", "me", "pw")) }
        val model = MyServerModel(ApiModule(context), repo, SettingUtils(context))
        var result: Boolean? = null

        // No wait follows, so the callback must have run by the time removeServer returns inside
        // runBlocking.
        runBlocking { model.removeServer({ result = it }, UserServer(8L, "Office", "client", "me", "pw")) }

        assertEquals(true, result)
        assertEquals(0, runBlocking { repo.getAll() }.size)
    }
}
