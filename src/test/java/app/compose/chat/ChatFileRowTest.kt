package app.compose.chat

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.model.ChatMessageWithFiles
import app.utils.SettingUtils
import app.vpn.FileDataToSend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.OwnJvm
import ru.nortebex.app.clearFileProviderCache
import ru.nortebex.app.compose.ActivityChatNew
import ru.nortebex.app.nodes
import server.TestApiServer

/**
 * A message sent with a file shows in the chat as the user's bubble with a row for the file
 * (ChatBubbleMiniFile, MyFileDataView): its name and size come from the server's attachment, and a
 * tap opens the saved copy through the app's FileProvider.
 */
@Category(OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ChatFileRowTest {
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun screen(activity: ActivityChatNew): List<SemanticsNode> =
        ArrayList<SemanticsNode>().also { nodes(activity.window.decorView as View, it) }

    @Test
    fun aMessageWithAFileShowsItsRowWhichOpensTheFile() {
        clearFileProviderCache()
        val context = RuntimeEnvironment.getApplication()
        TestApiServer.ensureStarted()
        val log = "log line 1\nlog line 2\n".repeat(100)
        runBlocking {
            val api = ApiModule(context)
            val answer = api.loginEmailBySupport("chat-rows@example.org", TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first()
            val (id, token) = answer.getData()!!.toString().split(":")
            SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
            val file = FileDataToSend("report.txt", Base64.encodeToString(log.toByteArray(), Base64.NO_WRAP), false)
            api.sendMessageWithFile(ChatMessageWithFiles("Here is the log", listOf(file))).first()
        }

        val activity = Robolectric.buildActivity(ActivityChatNew::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (screen(activity).none { "2 KB" in it.texts() } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val texts = screen(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Here is the log", "report.txt", "2 KB")))

        // The row is the clickable node holding the file's name.
        screen(activity).last { it.config.contains(SemanticsActions.OnClick) && "report.txt" in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The file is offered with its own type.
        assertEquals("text/plain", open.type)
        assertEquals("content", open.data!!.scheme)
        // Left open: closing Robolectric's file descriptor reaches into java.io.FileDescriptor, which JDK 17 keeps closed.
        assertEquals(log, context.contentResolver.openInputStream(open.data!!)!!.reader().readText())
    }
}
