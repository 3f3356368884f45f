package ru.nortebex.app.activities

import ru.nortebex.app.nodes
import org.junit.Before
import ru.nortebex.app.resetComposeDispatcher
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.navigation.NavigationTab
import app.theme.LocalAppColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class NavigationBarContentTest {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()


    private fun all(root: View) = ArrayList<SemanticsNode>().also { nodes(root, it) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
            children.flatMap { it.texts() }

    @Test
    fun tabsShowTheirLabelsTheBadgeCapsAtNinePlusAndAClickSelectsTheTab() {
        // The main screen's three tabs, as ActivityMain lists them (the clearing tab with a drawable).
        val tabs = listOf(
            Pair(Pair(null, Icons.Filled.Home), R.string.title_connection),
            Pair(Pair(R.drawable.delete, Icons.Outlined.Delete), R.string.title_clearing),
            Pair(Pair(null, Icons.Filled.Person), R.string.profile)
        )
        val selected = mutableStateOf(NavigationTab.Home)
        // Each badge count gets its own screen: a recomposition after a state write depends on the
        // frame clock of the first Compose test in this Robolectric sandbox.
        fun show(count: Int): View {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                NavigationBar(
                    content = y0.b_2.b(
                        currentComposer, 863865867,
                        NavigationBarContent(tabs, selected, LocalAppColors.current, mutableStateOf(count))
                    )
                )
            }
            shadowOf(Looper.getMainLooper()).idle()
            return activity.window.decorView
        }
        fun textsOf(root: View) = all(root).flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

        val texts = textsOf(show(12))
        assertTrue(texts.toString(), texts.containsAll(listOf("Connection", "Cleanup", "Profile", "9+")))

        // Below ten the badge shows the count itself.
        val root = show(3)
        val after = textsOf(root)
        assertTrue(after.toString(), "3" in after && "9+" !in after)

        // A click on the profile item selects the profile tab (SelectTabAction by position).
        val profile = all(root).first { it.config.contains(SemanticsActions.OnClick) && "Profile" in it.texts() }
        profile.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationTab.Profile, selected.value)
    }
}
