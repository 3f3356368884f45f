/*
 * Composes ClearableInputItem's header inside a LazyColumn, with two states the test controls: an
 * int state and a text query. It then checks the rendered semantics texts and the view tree. The
 * query starts empty, and its text must not appear. Once the state holds a string, the header
 * shows it after settle lets recomposition run.
 */
package app.cache.ui

import ru.nortebex.app.nodes
import org.junit.Before
import ru.nortebex.app.resetComposeDispatcher
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.widgets.ProgressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class ClearableInputItemTest {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()


    private fun texts(root: View) = ArrayList<SemanticsNode>().also { nodes(root, it) }
        .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

    /**
     * Depth-first over the View tree; returns the first ProgressModel found, or null when there is
     * none anywhere below view.
     */
    private fun find(view: View): ProgressModel? = when (view) {
        is ProgressModel -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun settle() {
        // Fifty steps of 20 ms move the looper clock 1 s forward in all, running the delayed tasks
        // due in that time, such as animation frames, but nothing scheduled later.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    @Test
    fun theHeaderShowsTheCleanupLabelTheProgressCircleAndTheResultTextOnlyWhenThereIsOne() {
        val percents = mutableIntStateOf(40)
        val query = mutableStateOf("")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val header: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit =
                y0.b_2.b(currentComposer, 1, ClearableInputItem(percents, query))
            LazyColumn { item(content = header) }
        }
        settle()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), "System cleanup" in texts(root))
        // Checked before the query changes: with an empty query, no node carries the result text.
        assertEquals(false, texts(root).contains("Freed 120 MB"))
        // The header's circle is the progress view.
        assertTrue(find(root) != null)

        // A state written from the test thread is picked up at the next recomposition, which
        // settle drives.
        query.value = "Freed 120 MB"
        settle()
        assertTrue(texts(root).toString(), "Freed 120 MB" in texts(root))
    }
}
