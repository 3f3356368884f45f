/*
 * Renders ClearImagesItem and ClearMusicItem in a LazyColumn of a bare ComponentActivity; the two
 * rows share one set of MutableState flags, and the test drives them through their semantics
 * nodes. Each switch click is followed by a main-looper idle, so recomposition runs before the
 * shared states and the switches' semantics are read again. The scanning state is flipped last,
 * because from then on the rows are expected to be disabled.
 */
package app.cache.ui

import ru.nortebex.app.nodes
import org.junit.Before
import ru.nortebex.app.resetComposeDispatcher
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class ClearSwitchRowsTest {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()


    /**
     * nodes fills the list passed in, so each call takes a new snapshot of the tree; nodes read
     * before a recomposition go stale.
     */
    private fun all(root: View) = ArrayList<SemanticsNode>().also { nodes(root, it) }

    private fun texts(root: View) =
        all(root).flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

    /**
     * A node counts as a switch when it carries ToggleableState at all, whether On, Off or
     * Indeterminate.
     */
    private fun switches(root: View) = all(root).filter { it.config.contains(SemanticsProperties.ToggleableState) }

    @Test
    fun switchingARowOnSetsTheAllFlagOnlyWhenEveryKindIsChosenAndScanningDisablesTheRows() {
        // Images starts off while video, music and cache are on, so a single click on images is
        // all that stands between the rows and every kind being chosen.
        val images = mutableStateOf(false)
        val video = mutableStateOf(true)
        val music = mutableStateOf(true)
        val cache = mutableStateOf(true)
        val all = mutableStateOf(false)
        val scanning = mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LazyColumn {
                // Both items get the same video, music, cache and all states, so a change made by
                // one row is seen by the other; (this) applies the returned content to the
                // LazyItemScope.
                item { ClearImagesItem(images, scanning, mutableStateOf("12 MB"), video, music, cache, all)(this) }
                item { ClearMusicItem(music, scanning, mutableStateOf(""), images, video, cache, all)(this) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Images", "12 MB", "Music")))

        // The images switch is off; turning it on with video, music and cache chosen sets "all".
        val imagesSwitch = switches(root).first { it.config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        imagesSwitch.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, images.value)
        assertEquals(true, all.value)

        // Music off again: the flag follows.
        val musicSwitch = switches(root)[1]
        // The node comes from a fresh switches(root) by index 1, which relies on music's switch
        // following images' switch in traversal order, as the items are declared.
        musicSwitch.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, music.value)
        assertEquals(false, all.value)

        // While a scan runs the rows are disabled.
        scanning.value = true
        // The idle lets recomposition apply the new scanning value; without it the switches'
        // semantics would still show the rows as enabled.
        shadowOf(Looper.getMainLooper()).idle()
        // Disabled is a marker property: its presence in the config, not a value, is what marks a
        // row disabled.
        assertTrue(switches(root).all { it.config.contains(SemanticsProperties.Disabled) })
    }
}
