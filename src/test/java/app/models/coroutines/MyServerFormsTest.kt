/*
 * Runs the edit and save steps of the My servers forms against a MyServerModel backed by the Room
 * session DAO, then checks both the callbacks and the stored rows. Each step is launched on an IO
 * scope, and the test waits on the main looper for the callback. The first case edits a stored
 * server without signing in and expects the device copy changed. The second sets language index 1,
 * adds a server, and expects it stored under the next id with -1 reported.
 */
package app.models.coroutines

import app.database.repo.UserServersRepo
import app.model.UserServer
import app.utils.SettingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.MyServerModel
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.waitForMain

/** The add and edit forms of "My servers" as their save buttons run them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyServerFormsTest : ServerRoomTest() {
    /**
     * The same repo goes into the model and back to the test, so the test reads exactly the rows
     * the model wrote.
     */
    private fun model(): Pair<MyServerModel, UserServersRepo> {
        val repo = UserServersRepo(AppDatabase.getDatabase(context).getSessionDao())
        return MyServerModel(ApiModule(context), repo, SettingUtils(context)) to repo
    }

    @Test
    fun aSignedOutEditIsSavedOnTheDevice() {
        val (model, repo) = model()
        runBlocking { repo.insert(UserServer(3L, "Home", "client", "me", "pw")) }
        val results = mutableListOf<Boolean>()

        CoroutineScope(Dispatchers.IO).launch {
            MyServerEditCoroutine(model, UserServer(3L, "Office", "client", "me2", "pw2"), { results += it }).run()
        }
        // The wait also needs loading back at false, so it covers the model's whole save and not
        // only the callback.
        waitForMain { results.isNotEmpty() && model.loading.value == false }

        assertEquals(listOf(true), results)
        val stored = runBlocking { repo.getAll() }.single()
        assertEquals("Office", stored.name)
        assertEquals("me2", stored.email)
    }

    @Test
    fun outsideTheDefaultLanguageANewServerIsStoredWithTheNextId() {
        SettingUtils(context).applySettings { selectedLang = 1 }
        val (model, repo) = model()
        // The ids have a gap where a server was removed: the next id follows the highest.
        runBlocking { repo.insert(UserServer(1L, "Home", "client", "me", "pw")); repo.insert(UserServer(3L, "Work", "client", "me", "pw")) }
        val results = mutableListOf<Pair<Boolean, Long>>()

        CoroutineScope(Dispatchers.IO).launch {
            SaveServerContinuation(model, UserServer(1L, "New", "remote 10.0.0.2", "", ""), { ok, id -> results += ok to id })()
        }
        waitForMain { results.isNotEmpty() }

        // Only the stored copy is reported; nothing goes to the API.
        assertEquals(listOf(true to -1L), results)
        // With ids 1 and 3 stored, the new row must get 4 even though the passed server carries id
        // 1.
        assertEquals(listOf(1L, 3L, 4L), runBlocking { repo.getAll() }.map { it.id }.sorted())
    }
}
