package ru.nortebex.app.models

import app.database.repo.FaqRepoAccess
import app.utils.SettingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.idleUntil

/** Help's FAQ: the list from the API server stand-in, kept in Room and shown from there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FaqModelsTest : ServerRoomTest() {
    @Test
    fun faqIsFetchedOnlyWhenTheServerDateDiffersFromTheStoredOne() {
        val api = ApiModule(context)
        val repo = FaqRepoAccess(AppDatabase.getDatabase(context).getSettingsDao())
        val model = FaqModels(repo, api, SettingUtils(context))

        // The stored date equals the server's: nothing is fetched, the (empty) table is shown.
        val serverDate = runBlocking { api.getFaqLastUpdate().first().data }!!
        SettingUtils(context).applySettings { lastModifyFaq = serverDate }
        runBlocking { model.loadFaqItems() }
        idleUntil(1_500) { false }
        assertEquals(emptyList<Any>(), model.items.value)

        // A different stored date: the list is fetched, stored in Room and shown from there.
        SettingUtils(context).applySettings { lastModifyFaq = "" }
        runBlocking { model.loadFaqItems() }
        idleUntil { model.items.value.size == 2 }
        assertEquals(listOf("How do I sign in?", "How many devices can I use?"), model.items.value.map { it.nameEn })
        assertEquals(2, runBlocking(Dispatchers.IO) { repo.dao.getAll() }.size)
        assertEquals(serverDate, SettingUtils(context).readSettings().lastModifyFaq)
    }
}
