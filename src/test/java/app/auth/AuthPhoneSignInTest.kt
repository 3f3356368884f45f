package app.auth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.compose.auth.ActivityAuth
import server.TestApiServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/**
 * Phone sign-in as a user goes through it in ActivityAuth: start screen, phone entry, the code the
 * API stand-in printed (a wrong one first), then the post-login device check and RESULT_OK.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
// MainApplication does not compile yet (it names ActivityMain): a plain Application stands in.
class AuthPhoneSignInTest {
    private val context = RuntimeEnvironment.getApplication()
    private val printed = ByteArrayOutputStream()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestApiServer.ensureStarted()
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out.add(node)
        node.children.forEach { collect(it, out) }
    }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = ArrayList()): List<SemanticsNode> {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    private fun texts(node: SemanticsNode) = ArrayList<SemanticsNode>().also { collect(node, it) }
        .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

    // The loading overlay animates for ever, so the main looper runs a bounded number of tasks.
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            Thread.sleep(10)
        }
    }

    private fun click(root: View, label: String) {
        nodes(root).first { it.config.contains(SemanticsActions.OnClick) && label in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    private fun type(root: View, text: String) {
        nodes(root).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(3000)
    }

    @Test
    fun aWrongCodeKeepsTheScreenAndThePrintedCodeSignsIn() {
        SettingUtils(context).clearSettings()
        val console = System.out
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { printed.write(b); console.write(b) }
        }, true))
        try {
            val activity = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
            val root = activity.window.decorView
            idle(500)
            click(root, "Continue with phone")
            type(root, "9001234567")
            click(root, "Продолжить")
            idle(2500)
            assertTrue(nodes(root).flatMap { texts(it) }.contains("Enter the code sent to +7 900 123 4567"))
            val code = Regex("79001234567: code (\\d{4})").findAll(printed.toString()).last().groupValues[1]

            type(root, if (code == "0000") "1111" else "0000")
            assertFalse(activity.isFinishing)
            assertTrue(SettingUtils(context).readSettings().userId <= 0)

            // The user clears the wrong code and types the printed one.
            type(root, "")
            type(root, code)
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(SettingUtils(context).readSettings().userId > 0)
            assertEquals("79001234567", SettingUtils(context).readSettings().userPhone.filter { it.isDigit() })
        } finally {
            System.setOut(console)
        }
    }
}
