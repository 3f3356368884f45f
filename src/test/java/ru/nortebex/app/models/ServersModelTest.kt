/*
 * Checks ServersModel's server lists against the test server and Room. Signed out, loadAllServers
 * fetches the anonymous list, stores it and saves the server's list date. If that date already
 * matches settings and Room holds servers, the saved list is shown and nothing is fetched. Signed
 * in with AppState.connected set, the account list is fetched and stored instead.
 * lastUsedServersJob returns the server logged through logStartConnection and stores it. Every
 * model built is recorded, so the after hook can cancel its scope and wait for its work to finish.
 */
package ru.nortebex.app.models

import androidx.lifecycle.viewModelScope
import app.database.repo.AnonServersRepoWrapper
import app.database.repo.AuthServersRepoWrapper
import app.database.repo.LastUsedRepo
import app.device.AppState
import app.models.coroutines.lastUsedServersJob
import app.dto.RoomServerDataNoAuth
import app.utils.SettingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase

/** The server lists the Connection tab and the all-servers screen show, from the API server stand-in and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServersModelTest : ServerRoomTest() {
    /**
     * Filled by model() and emptied of work by stopModels.
     */
    private val models = ArrayList<ServersModel>()

    private fun model(api: ApiModule): ServersModel {
        val db = AppDatabase.getDatabase(context)
        return ServersModel(
            AnonServersRepoWrapper(db.getServerDao()), api, SettingUtils(context),
            AuthServersRepoWrapper(db.getAccountDao()), LastUsedRepo(db.getLogDao())
        ).also { models += it }
    }

    @After
    fun stopModels() {
        // JUnit runs a subclass's @After methods before the superclass's, so each model stops
        // before ServerRoomTest closes the database. Waiting for the Job to complete also covers
        // work already running, which cancel alone does not wait for.
        models.forEach { model ->
            model.viewModelScope.cancel()
            waitForMain { model.viewModelScope.coroutineContext[Job]!!.isCompleted }
        }
        // connected is process-wide and set by one test; resetting it keeps later tests in this
        // process from starting connected.
        AppState.connected = false
    }

    @Test
    fun signedOutTheAnonymousListIsFetchedStoredAndShown() {
        val api = ApiModule(context)
        val model = model(api)
        model.loadAllServers()
        waitForMain { model.serversState.value.isNotEmpty() }

        assertEquals(listOf("Local"), model.serversState.value.map { it.nameEn })
        val stored = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(context).getServerDao().getAll() }
        // Room keeps the server's address while the shown list is compared by name, so both the
        // fetch and the store are checked.
        assertEquals(listOf("127.0.0.1"), stored.map { it.serverIp })
        val serverDate = runBlocking { api.getVpnListLastUpdate().first()!!.data }
        // The saved date must equal the date the server reports now, which is what lets a later
        // load skip the fetch.
        assertEquals(serverDate, SettingUtils(context).readSettings().lastModifyAnonServers)
    }

    @Test
    fun anUnchangedDateWithSavedServersShowsTheSavedListWithoutFetching() {
        val api = ApiModule(context)
        val serverDate = runBlocking { api.getVpnListLastUpdate().first()!!.data }!!
        SettingUtils(context).applySettings { lastModifyAnonServers = serverDate }
        // This entry differs from the server's "Local", so seeing it proves the list came from
        // Room and not from a fetch.
        val saved = RoomServerDataNoAuth(7, "de", "Saved", "Saved", "10.0.0.7", 1, false, 1, true, false)
        runBlocking { AppDatabase.getDatabase(context).getServerDao().insert(listOf(saved)) }

        val model = model(api)
        model.loadAllServers()
        waitForMain { model.serversState.value.isNotEmpty() }
        // Time for a fetch that must not come.
        val settle = System.currentTimeMillis() + 1_500
        waitForMain { System.currentTimeMillis() > settle }

        assertEquals(listOf("Saved"), model.serversState.value.map { it.nameEn })
        val stored = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(context).getServerDao().getAll() }
        // Room must still hold only the saved row with id 7; a fetch would have written the
        // server's entry.
        assertEquals(listOf(7), stored.map { it.id })
    }

    @Test
    fun signedInAndSubscribedTheAccountListIsFetchedAndStored() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123456791")
        // Set before the model is built, because the load reads it; stopModels resets it
        // afterwards.
        AppState.connected = true
        val model = model(api)
        model.loadAllServers()
        waitForMain { model.serversState.value.isNotEmpty() }

        assertEquals(listOf("127.0.0.1"), model.serversState.value.map { it.serverIp })
        // The account list goes to its own table, apart from the anonymous servers kept by
        // getServerDao.
        val stored = runBlocking { AuthServersRepoWrapper(AppDatabase.getDatabase(context).getAccountDao()).getAll() }
        assertEquals(listOf("Local"), stored.map { it.nameEn })
        val serverDate = runBlocking { api.getVpnListAuthLastUpdate().first()!!.data }
        assertEquals(serverDate, SettingUtils(context).readSettings().lastModifyAuthServers)
    }

    @Test
    fun aStartedConnectionComesBackAmongTheLastUsedServersAndIsKept() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123456792")
        // Logs a start for server id 1, which the last-used list must then return.
        runBlocking { api.logStartConnection(1L) }
        val model = model(api)
        // The job is run directly inside runBlocking, and its result lands in tariffsState, which
        // is where the wait looks.
        runBlocking { lastUsedServersJob(model, 0L) }
        waitForMain { model.tariffsState.value.isNotEmpty() }

        assertEquals(listOf(1), model.tariffsState.value.map { it.getId() })
        val stored = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(context).getLogDao().getAll() }
        assertEquals(listOf("127.0.0.1"), stored.map { it.serverIp })
    }
}
