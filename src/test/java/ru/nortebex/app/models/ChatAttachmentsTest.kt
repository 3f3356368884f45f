/*
 * Runs ChatModel end to end against the test server and the fresh Room database from
 * ServerRoomTest. The test signs in with the staff login, writes a small text file to the cache
 * directory, adds it as an attachment and then sends it with a message. It checks the attachment
 * state on both sides of the send. Before the send, attachments and messages both hold the file;
 * afterwards both are empty, and chatItemsState holds one sent message with its one file.
 */
package ru.nortebex.app.models

import android.net.Uri
import app.database.repo.ChatRepoAccess
import app.database.repo.FaqRepoAccess
import app.utils.SettingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.database_module.AppDatabase
import server.TestApiServer
import java.io.File
import ru.nortebex.app.idleUntil

/** A file made for the run, picked in the chat, goes to the stand-in server with its text. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatAttachmentsTest : ServerRoomTest() {
    @Test
    fun pickedFileIsSentWithTheTextAndLeavesTheAttachments() {
        val api = ApiModule(context)
        // Built before the sign-in, so no start-up sync runs beside the send (a send that ends
        // during a sync shows only with the next one).
        val db = AppDatabase.getDatabase(context)
        val model = ChatModel(api, StorageUtils(context), ChatRepoAccess(db.getRouteDao()), SettingUtils(context), FaqRepoAccess(db.getSettingsDao()))
        runBlocking {
            // The answer's data must read as "id:token". A null data throws here, fewer than two
            // parts fail the destructuring, and any extra parts are ignored.
            val answer = api.loginEmailBySupport("chat-files@example.org", TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first()
            val (id, token) = answer.getData()!!.toString().split(":")
            SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
        }
        // Cached files are reachable through a plain file URI; the two lines written here are the
        // content that gets sent.
        val file = File(context.cacheDir, "report.txt").apply { writeText("log line 1\nlog line 2") }
        val uri = Uri.fromFile(file)

        model.addAttachments(context, listOf(uri), false)
        // Adding attachments fills messages asynchronously, so the test waits before asserting on
        // it.
        idleUntil { model.messages.value.isNotEmpty() }
        assertEquals(listOf(uri), model.attachments.value)
        assertEquals(listOf("report.txt"), model.messages.value.map { it.getFileName() })

        model.sendMessage("Here is the log", listOf(uri))
        // Both conditions are awaited because the attachments clearing and the sent item arriving
        // are separate updates; waiting on one alone could assert before the other lands.
        idleUntil { model.attachments.value.isEmpty() && model.chatItemsState.value.isNotEmpty() }

        // single() fails the test if the send left zero or more than one chat item.
        val sent = model.chatItemsState.value.single()
        assertEquals("Here is the log", sent.getMessageText())
        assertEquals(1, sent.getFiles().size)
        assertTrue(model.pendingMessages.value.isEmpty())
        assertTrue(model.messages.value.isEmpty())
    }
}
