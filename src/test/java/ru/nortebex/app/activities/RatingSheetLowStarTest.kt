/*
 * Drives the main screen's rating sheet through Compose semantics and checks, by capturing
 * standard output, that a two-star rating with a name and review reaches the test API server's
 * feedback log. Setup initialises WorkManager and starts the server before the activity is built.
 * nodes() gathers semantics nodes from every window root found by reflection, so the sheet's own
 * window is searched too. Each interaction is followed by idle() or idleUntil, so recompositions
 * and queued work finish before the next lookup.
 */
package ru.nortebex.app.activities

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.Configuration
import androidx.work.WorkManager
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.idleUntil
import server.TestApiServer

/** Low stars: the rating sheet takes 2 stars and a review, and WorkSendRate hands it to FeedBack/Add. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class RatingSheetLowStarTest {
    @Before
    fun setUp() {
        ru.nortebex.app.stopInfiniteAnimations()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's application info names no process: the app's package is the default one, so work runs.
        runCatching { WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build()) }
        TestApiServer.ensureStarted()
    }

    @After
    fun lowerFlag() {
        // readyFlag lives on the class, not the instance, so it is lowered again to keep a later
        // test's ActivityMain from starting with it already raised.
        ActivityMain.readyFlag.value = false
    }

    // Every window's Compose roots: the sheet has a window of its own.
    private fun nodes(): List<SemanticsNode> {
        // WindowManagerGlobal is a hidden framework class, so it is reached by reflection;
        // getViewRootNames gives one name per attached window, dialogs and sheets included.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
        val out = ArrayList<SemanticsNode>()
        for (name in names) ru.nortebex.app.nodes(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, name) as View, out)
        return out
    }

    /**
     * Collects this node's own texts, then all descendants' texts recursively, so a clickable
     * parent can be matched by the label of the text inside it.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Twenty rounds, each moving the main looper's clock on by 50 ms and sleeping 10 ms of real
     * time: about one simulated second, with room for background threads to post back.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }

    @Test
    fun twoStarsWithAReviewReachTheFeedbackOfTheServer() {
        Robolectric.buildActivity(ActivityMain::class.java).setup()
        // Raised only after setup; the wait that follows ends once some window shows the "Rate the
        // app" title.
        ActivityMain.readyFlag.value = true
        idleUntil { nodes().any { "Rate the app" in it.texts() } }

        // The stars: clickable, with no role, label or text (the sheet's drag handle has a label).
        val stars = nodes().filter {
            it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Role) &&
                !it.config.contains(SemanticsProperties.ContentDescription) && it.texts().isEmpty()
        }
        // Index 1 is the second star in the filtered list, which gives the 2/5 asserted at the
        // end; this relies on the nodes being collected in screen order.
        stars[1].click()
        idle()
        // The first field gets the name and the second the review, matching the "name: review"
        // part of the expected log line.
        val fields = nodes().filter { it.config.contains(SemanticsActions.SetText) }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Alex"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Too slow"))
        idle()

        // Standard output is swapped for a buffer so the server's printed line can be read; the
        // autoflush flag makes each println land in the buffer at once.
        val out = System.out
        val log = ByteArrayOutputStream()
        System.setOut(PrintStream(log, true))
        try {
            nodes().first { it.config.contains(SemanticsActions.OnClick) && it.texts() == listOf("Send") }.click()
            idleUntil { "feedback from" in log.toString() }
        } finally {
            // Restored in finally so a failed wait leaves no later output going into the buffer;
            // print then replays what was captured.
            System.setOut(out)
            print(log)
        }
        // The whole log is the failure message, so a mismatch shows what the server actually
        // printed.
        assertTrue(log.toString(), "2/5, Alex: Too slow" in log.toString())
    }
}
