/*
 * Checks that NotificationsModel.changeReadState, given the old and the new NotificationData,
 * stores the read mark in the Room cache and publishes it in model.state, in both directions. Each
 * test starts from cleared settings and a null database instance, and closes the database
 * afterwards.
 */
package ru.nortebex.app.activities

import app.database.repo.RepoWrapper
import app.model.NotificationData
import app.utils.SettingUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.idleUntil

/** A long press on a notification row toggles its read mark, kept in Room and shown in the list. */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class NotificationReadStateTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        SettingUtils(context).clearSettings()
        // The shared instance is dropped so that this test does not work on a database left over
        // from another test.
        AppDatabase.instance = null
    }

    @After
    fun stop() {
        // Closes whatever database the test opened before clearing the reference.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun toggledReadMarkIsStoredAndListedBothWays() {
        val repo = RepoWrapper(AppDatabase.getDatabase(context).getCacheDao())
        val model = NotificationsModel(repo, ApiModule(context), SettingUtils(context))
        val unread = NotificationData(
            7, "2024-03-05T14:07:00", "🔔", null, null, false, null, null, null, null,
            "Title 7", "Заголовок 7", null, null, "Краткий 7", "Short 7",
        )
        // Reads the published state: null while no row with id 7 is listed, otherwise that row's
        // isRead.
        fun shown() = model.state.value.orEmpty().singleOrNull { it.id == 7L }?.isRead

        // The old row is passed alongside the new one; here unread becomes read.
        runBlocking { model.changeReadState(unread, unread.copy(isRead = true)) }
        idleUntil { shown() == true }
        assertEquals(true, shown())

        runBlocking { model.changeReadState(unread.copy(isRead = true), unread) }
        idleUntil { shown() == false }
        assertEquals(false, shown())
        // Both toggles update the same row, so the table ends with one row rather than one per
        // change.
        assertEquals(1, runBlocking { repo.getAll() }.size)
    }
}
