package ru.evsania.api_module.works

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.connection.Connection
import app.utils.WorkScheduler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/** The connection's log levels go to VpnServers/Logs_* for the server being connected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorkLogConnectionTest : ServerRoomTest() {
    @After
    fun reset() {
        Connection.currentConfigId = -1
        WorkManagerImpl.setDelegate(null)
    }

    /** Enqueues a log as the connection code does and returns the state the work ended in. */
    private fun log(level: Int, message: String): WorkInfo.State {
        val manager = WorkManager.getInstance(context)
        manager.pruneWork()
        WorkScheduler(context).enqueueLog(level, message)
        var state: WorkInfo.State? = null
        waitForMain {
            state = manager.getWorkInfosByTag(WorkLogConnection::class.java.name).get().singleOrNull()?.state
            state?.isFinished == true
        }
        return state!!
    }

    @Test
    fun aStartIsLoggedForTheSelectedServerAndAnErrorNeedsAMessage() {
        // This test's own WorkManager (another test of this JVM may have started the process-wide one with
        // an earlier application); Robolectric's application info names no process: the app's package is it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setDefaultProcessName(context.packageName).build()))
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457002")
        val server = runBlocking { api.getVpnListAuth().first().getData()!!.first().toServerInfo() }

        // No server chosen: nothing is sent.
        assertEquals(WorkInfo.State.FAILED, log(1, ""))
        // The click on a server (ActivityMain.onClickServer) sets the id the log reports under.
        Connection.currentConfigId = server.id
        assertEquals(WorkInfo.State.SUCCEEDED, log(1, ""))
        // Logs_Start made it the account's last used server.
        val lastUsed = runBlocking { api.getVpnListLastUsed().first().getData()!! }
        assertEquals(listOf(server.id), lastUsed.map { it.getId() })
        assertEquals(WorkInfo.State.FAILED, log(3, " "))
        assertEquals(WorkInfo.State.SUCCEEDED, log(3, "timeout"))
    }
}
