/*
 * Opens the chat screen under Robolectric and drives the attach sheet through Compose semantics
 * nodes collected from every window root. nodes(), collect() and walk() together flatten each
 * Compose root's unmerged semantics tree, so nested texts and actions are all reachable. Clicks
 * call the nodes' OnClick actions directly, and idle() runs the main looper between steps. The
 * second test first signs in a staff account on the test API server, then waits for the chat model
 * to list the diagnostic-sent note, and checks the toast and that the sheet has closed.
 */
package ru.nortebex.app.compose

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.utils.SettingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.R
import server.TestApiServer

/**
 * The chat's attach button opens the sheet with its pieces (title, gallery, files, diagnostics,
 * hint); "From files" closes it and opens the document picker for plain text and PDF. Runs under
 * the manifest's application (MainApplication): the screen is a Hilt activity.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ChatAttachSheetTest {
    // Every window's Compose roots (the sheet has a window of its own).
    private fun nodes(): List<SemanticsNode> {
        // WindowManagerGlobal is hidden API and is reached by reflection; each root name yields
        // one window's root view.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
        val out = ArrayList<SemanticsNode>()
        for (name in names) collect(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, name) as View, out)
        return out
    }

    /**
     * Depth-first over the view tree: any Compose root adds its semantics tree, and view groups
     * are descended, so roots nested inside ordinary layouts are found too.
     */
    private fun collect(view: View, out: MutableList<SemanticsNode>) {
        // The unmerged tree keeps child texts and actions as separate nodes instead of folding
        // them into their clickable parents.
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /**
     * Pre-order: each node is added before its children, so the list follows the tree's order.
     */
    private fun walk(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out.add(node)
        node.children.forEach { walk(it, out) }
    }

    /**
     * Own texts plus all descendants' texts, so a clickable row can be matched by the label inside
     * it.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Twenty full idles of the main looper with short real sleeps between them, so coroutines on
     * other threads can post their results back.
     */
    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun theAttachSheetOffersItsChoicesAndFilesOpensTheDocumentPicker() {
        val activity = Robolectric.buildActivity(ActivityChatNew::class.java).setup().get()
        idle()
        // The clickable nodes without a role, in screen order: the attach icon, then the send button.
        val clickable = nodes().filter { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Role) }
        // first() relies on the attach icon coming before the send button in collection order.
        clickable.first().click()
        idle()

        val texts = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The full list of texts is the failure message, so a failure shows what the sheet did
        // render.
        assertTrue(texts.toString(), texts.containsAll(listOf("Send file", "From gallery", "From files", "Send diagnostic data", "Choose a file to send")))

        nodes().first { it.config.contains(SemanticsActions.OnClick) && it.texts() == listOf("From files") }.click()
        idle()

        // The picker is the next intent the activity started; its MIME filter limits it to plain
        // text and PDF.
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertEquals(listOf("text/plain", "application/pdf"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        // No node still shows "From files", so the sheet has closed.
        assertFalse(nodes().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "From files" } })
    }

    @Test
    fun diagnosticsFromTheSheetReachTheServerAndTheChatSaysSo() {
        val context = RuntimeEnvironment.getApplication()
        TestApiServer.ensureStarted()
        runBlocking {
            // Signs in with the test server's staff credentials; the answer's data is read as the
            // user id and the token.
            val answer = ApiModule(context).loginEmailBySupport("chat-diag@example.org", TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first()
            // The data is split at ':' into the user id and the token, which are then saved as the
            // session.
            val (id, token) = answer.getData()!!.toString().split(":")
            SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
        }
        val activity = Robolectric.buildActivity(ActivityChatNew::class.java).setup().get()
        idle()
        // The same first clickable node without a role as in the test above: the attach icon.
        nodes().filter { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Role) }.first().click()
        idle()

        nodes().first { it.config.contains(SemanticsActions.OnClick) && it.texts() == listOf("Send diagnostic data") }.click()
        val sent = activity.getString(R.string.diagnostic_data_sent)
        // Polls for up to 10 s of real time, idling the looper each round, until the chat state
        // holds the sent note.
        val end = System.currentTimeMillis() + 10_000
        while (activity.chatModel.chatItemsState.value.none { it.getMessageText() == sent } && System.currentTimeMillis() < end) idle()

        // The report itself goes as a hidden message; the chat lists the note that it was sent.
        assertEquals(listOf(sent), activity.chatModel.chatItemsState.value.map { it.getMessageText() })
        // The same note is also shown as the latest toast.
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        // Choosing the item closes the sheet, so its label is gone from every window.
        assertFalse(nodes().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Send diagnostic data" } })
    }
}
