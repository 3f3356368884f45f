package ru.nortebex.app.models

import app.database.repo.TypesInfoRepoAccess
import app.utils.SettingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase

/** The tariffs of the API server stand-in are fetched, kept in Room and listed from there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionTypesModelTest : ServerRoomTest() {
    @Test
    fun tariffsAreSavedAndListedInServerOrder() {
        val repo = TypesInfoRepoAccess(AppDatabase.getDatabase(context).getUserDao())
        val model = SubscriptionTypesModel(ApiModule(context), repo, SettingUtils(context))

        runBlocking { model.syncSubscriptionTypes(false) }
        assertEquals(3, runBlocking(Dispatchers.IO) { repo.dao.getAll() }.size)
        // The list date is now stored: the next sync lists what Room holds, without a download.
        runBlocking { model.syncSubscriptionTypes(false) }
        waitForMain { model.typesState.value.size == 3 }
        assertEquals(listOf(1 to 1, 2 to 6, 3 to 12), model.typesState.value.map { it.id to it.months })
        // Tariffs without trial days are not the trial ones.
        runBlocking { model.loadSubscriptionTypes(true) }
        waitForMain { model.typesState.value.isEmpty() }
        assertEquals(emptyList<Any>(), model.typesState.value)
    }
}
