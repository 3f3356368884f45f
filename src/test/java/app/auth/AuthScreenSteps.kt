package app.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.TestApiServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/** The steps the sign-in tests take on ActivityAuth's Compose screens, with what the API stand-in prints. */
abstract class AuthScreenSteps {
    protected val context = RuntimeEnvironment.getApplication()
    /**
     * One buffer per test instance that is never cleared, so later searches also see all earlier
     * output; this is why the phone test takes the last match.
     */
    protected val printed = ByteArrayOutputStream()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestApiServer.ensureStarted()
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out.add(node)
        node.children.forEach { collect(it, out) }
    }

    protected fun nodes(view: View, out: MutableList<SemanticsNode> = ArrayList()): List<SemanticsNode> {
        // Unmerged nodes keep each child's text and actions apart, and texts(it) walks the node's
        // whole subtree, so a button still matches a label held by a child node.
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    protected fun texts(node: SemanticsNode) = ArrayList<SemanticsNode>().also { collect(node, it) }
        .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

    // The loading overlay animates for ever, so the main looper runs a bounded number of tasks.
    protected fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            // Example: idle(500) gives about 50 rounds, so at most about 10,000 tasks, and it
            // returns on time even while the looper is still busy.
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            Thread.sleep(10)
        }
    }

    /** The root view of every window (a bottom sheet has one of its own). */
    protected fun windows(): List<View> {
        // WorkManagerGlobal is a hidden platform class reached by reflection; each name returned
        // by getViewRootNames maps to one window's root view.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>)
            .map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
    }

    protected fun click(root: View, label: String) {
        // first throws NoSuchElementException when no clickable node carries the label, which
        // fails the test at the step that could not be taken.
        nodes(root).first { it.config.contains(SemanticsActions.OnClick) && label in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    protected fun type(root: View, text: String) {
        // The first node with SetText is taken, so a screen with several text fields always gets
        // the earliest in traversal order; passing "" clears it.
        nodes(root).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // The 3000 ms wait gives whatever the new text sets off time to finish before the next
        // assertion.
        idle(3000)
    }

    /** Runs [block] while the console is also copied into [printed]. */
    protected fun withPrintedOutput(block: () -> Unit) {
        val console = System.out
        System.setOut(PrintStream(object : OutputStream() {
            // Each byte goes to both streams; autoflush on the PrintStream makes println output
            // reach printed at once.
            override fun write(b: Int) { printed.write(b); console.write(b) }
        }, true))
        try {
            block()
        } finally {
            // Restored in finally, so a failing assertion does not leave later tests writing
            // through this copy.
            System.setOut(console)
        }
    }
}
