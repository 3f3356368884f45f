/*
 * Signs in on the test API server, makes it file one notification, loads that notification into
 * NotificationsModel and runs MarkNotificationReadJob. The read flag is then checked in three
 * places: the model's state, the Room cache behind RepoWrapper, and the server's own list.
 * idleUntil waits on the model's state, which changes after background loads finish.
 */
package app.models.coroutines

import ru.nortebex.app.models.ServerRoomTest
import app.database.repo.RepoWrapper
import app.utils.SettingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.NotificationsModel
import server.TestApiServer
import ru.nortebex.app.idleUntil

/** Marking a notification read on the API server stand-in stores it read and shows it so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarkNotificationReadJobTest : ServerRoomTest() {
    @Test
    fun aReadNotificationIsStoredAndShownRead() {
        val api = ApiModule(context)
        val answer = runBlocking { api.loginEmailBySupport("mark-read@example.org", TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first() }
        // The support login's data is split on a colon into the user id and the token that the
        // model's requests send.
        val (id, token) = answer.getData()!!.split(":")
        SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
        // A new device makes the stand-in file a "New device" notification for the account.
        runBlocking { assertTrue(api.checkDevice(true, "2.0.13", "fcm-token").first().isSuccess()) }
        val repo = RepoWrapper(AppDatabase.getDatabase(context).getCacheDao())
        val model = NotificationsModel(repo, api, SettingUtils(context))
        model.reloadNotifications()
        idleUntil { model.state.value.orEmpty().isNotEmpty() }
        // single() also asserts that the device check produced exactly one notification.
        val unread = model.state.value!!.single()
        assertEquals(false, unread.isRead)

        runBlocking { MarkNotificationReadJob(model, unread).run() }
        idleUntil { model.state.value.orEmpty().singleOrNull()?.isRead == true }

        assertEquals(true, model.state.value!!.single().isRead)
        // The Room read runs on Dispatchers.IO because Room rejects main-thread queries by
        // default.
        assertEquals(true, runBlocking(Dispatchers.IO) { repo.getAll() }.single().isRead)
        assertEquals(true, runBlocking { api.getNotifications().first().data }!!.single().isRead)
    }
}
