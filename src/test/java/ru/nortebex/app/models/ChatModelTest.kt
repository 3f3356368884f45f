package ru.nortebex.app.models

import app.database.repo.ChatRepoAccess
import app.database.repo.FaqRepoAccess
import app.utils.SettingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.database_module.AppDatabase
import server.TestApiServer
import ru.nortebex.app.idleUntil

/** A chat message sent to the API server stand-in comes back in the synced, stored chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatModelTest : ServerRoomTest() {
    /** Signs in through the stand-in's staff login, which needs no code from the console. */
    private fun signIn(api: ApiModule, email: String) = runBlocking {
        val answer = api.loginEmailBySupport(email, TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first()
        val (id, token) = answer.getData()!!.toString().split(":")
        SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
    }

    private fun model(api: ApiModule): Pair<ChatModel, ChatRepoAccess> {
        val db = AppDatabase.getDatabase(context)
        val repo = ChatRepoAccess(db.getRouteDao())
        return ChatModel(api, StorageUtils(context), repo, SettingUtils(context), FaqRepoAccess(db.getSettingsDao())) to repo
    }

    @Test
    fun sentMessageIsSyncedIntoTheStoredChat() {
        val api = ApiModule(context)
        // Built before the sign-in, so no start-up sync runs beside the send (a send that ends
        // during a sync shows only with the next one).
        val (model, repo) = model(api)
        signIn(api, "chat-model@example.org")
        var result: Boolean? = null

        model.sendMessage("Hello, support") { result = it }
        idleUntil { result != null && model.chatItemsState.value.isNotEmpty() }

        assertEquals(true, result)
        assertEquals(listOf("Hello, support"), model.chatItemsState.value.map { it.getMessageText() })
        assertEquals(1, runBlocking(Dispatchers.IO) { repo.dao.getAll() }.size)
        assertEquals(false, model.loading.value)
    }

    @Test
    fun signedOutSendDoesNothing() {
        val (model, repo) = model(ApiModule(context))
        var result: Boolean? = null

        model.sendMessage("Hello") { result = it }
        idleUntil(1_500) { false }

        assertNull(result)
        assertEquals(false, model.loading.value)
        assertEquals(0, runBlocking(Dispatchers.IO) { repo.dao.getAll() }.size)
    }
}
