/*
 * Exercises the language, theme, about and error-log screens under Robolectric, reading saved
 * choices back through SettingUtils after each click. After a choice, each settings test builds a
 * second activity, so the new instance must pick up the saved value when it is created. idleUntil
 * pumps the main looper for up to five seconds while check marks or Compose text settle. The
 * error-log test drives a Compose list through its semantics nodes and draws the decor view into
 * an off-screen bitmap so the rows get measured. It ends by showing that the screen closes for a
 * user with a different email.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.logging.ErrorLogger
import app.ui.binding.AboutAppBinding
import app.ui.binding.ActivitySettingsThemeBinding
import app.utils.SettingUtils
import binding.ActivitySettingsLanguageBinding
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
import java.time.Duration
import ru.nortebex.app.OwnJvm
import ru.nortebex.app.nodes

/**
 * The language and theme choices are saved and the screens follow
 * them, about shows the version and opens its links in the chosen language, and the error log
 * lists an error the app logged for staff only. Runs under the manifest's application (Hilt).
 */
@Category(OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * A getter, so each read builds a fresh SettingUtils on the application and sees what the
     * screens have just saved.
     */
    private val settings get() = SettingUtils(RuntimeEnvironment.getApplication())

    /**
     * Never fails by itself: after 5 s it returns, and the next assertion reports whatever state
     * was reached.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun languageChoiceIsSavedAndTheNextScreenFollowsIt() {
        val screen = Robolectric.buildActivity(ActivitySettingsLanguage::class.java).setup().get()
        (screen.binding as ActivitySettingsLanguageBinding).languageEn.performClick()
        // 1 is the value stored for English, and 0 for Russian further down; the click also closes
        // the screen.
        assertEquals(1, settings.readSettings().selectedLang)
        assertTrue(screen.isFinishing)

        // A fresh activity shows whether the saved language is applied to its resources at
        // creation, not merely stored.
        val next = Robolectric.buildActivity(ActivitySettingsLanguage::class.java).setup().get()
        assertEquals("en", next.resources.configuration.locales[0].language)
        // The check marks can be set after creation, so the test waits before it compares them.
        idleUntil { (next.binding as ActivitySettingsLanguageBinding).languageEnCheck.visibility == View.VISIBLE }
        assertEquals(View.GONE, (next.binding as ActivitySettingsLanguageBinding).languageRuCheck.visibility)

        (next.binding as ActivitySettingsLanguageBinding).languageRu.performClick()
        assertEquals(0, settings.readSettings().selectedLang)
        val third = Robolectric.buildActivity(ActivitySettingsLanguage::class.java).setup().get()
        assertEquals("ru", third.resources.configuration.locales[0].language)
    }

    @Test
    fun themeChoiceIsSavedAndMarked() {
        val screen = Robolectric.buildActivity(ActivitySettingsTheme::class.java).setup().get()
        (screen.binding as ActivitySettingsThemeBinding).themeDark.performClick()
        // 2 is the value stored for the dark choice, and 1 for light below.
        assertEquals(2, settings.readSettings().selectedTheme)

        val next = Robolectric.buildActivity(ActivitySettingsTheme::class.java).setup().get()
        val marks = next.binding as ActivitySettingsThemeBinding
        idleUntil { marks.themeDarkCheck.visibility == View.VISIBLE }
        // Only the dark mark may be visible; the light and system marks must both be hidden.
        assertFalse(marks.themeLightCheck.visibility == View.VISIBLE || marks.themeSystemCheck.visibility == View.VISIBLE)

        marks.themeLight.performClick()
        assertEquals(1, settings.readSettings().selectedTheme)
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheTermsInTheChosenLanguage() {
        // English is chosen first so that the terms link must carry lang=en.
        settings.applySettings { selectedLang = 1 }
        val about = Robolectric.buildActivity(ActivityAboutApp::class.java).setup().get()
        val rows = about.binding as AboutAppBinding
        // The row's label holds the version string and its title holds the caption.
        assertEquals("2.0.13", rows.itemVersion.label)
        assertEquals("App version", rows.itemVersion.title)

        // The row is a compound view, so the click goes to its inner container.
        rows.itemAppRules.findViewById<View>(ru.nortebex.app.R.id.container)!!.performClick()
        // The link may be started from a posted task, so the looper runs until some intent is
        // queued.
        idleUntil { shadowOf(about).peekNextStartedActivity() != null }
        val chooser = shadowOf(about).nextStartedActivity
        // The started intent is a chooser that wraps the real ACTION_VIEW intent in EXTRA_INTENT.
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The terms address from resources, with the chosen language appended as a query
        // parameter.
        assertEquals(about.getString(ru.nortebex.app.R.string.uri_term_of_usage) + "?lang=en", link.dataString)
    }

    @Test
    fun theErrorLogListsALoggedErrorForStaffOnly() {
        // Logged before the screen opens, so it is among the errors the screen loads.
        ErrorLogger.log(IllegalStateException("disk full"), false)
        // A signed-in user with an email the screen accepts; changing only the email at the end is
        // what makes the screen close.
        settings.applySettings { userId = 7; userToken = "token"; userEmail = "support@mail.example" }
        val log = Robolectric.buildActivity(ActivityErrorsInfo::class.java).setup().get()
        fun screen() = ArrayList<SemanticsNode>().also { nodes(log.window.decorView, it) }
        fun texts() = screen().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The screen is drawn as a display would draw it: the list measures its new rows in the draw pass.
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        // Each round of the wait draws a frame so the lazy rows measure, and the wait ends once
        // any text node exists.
        idleUntil { log.window.decorView.draw(frame); texts().isNotEmpty() }
        assertFalse(log.isFinishing)

        // The kept errors, newest first (the app's own start-up ones too); the list scrolls to the one logged here.
        val kept = ErrorLogger.loadErrors(log)
        // The first text on screen is the first kept error, which matches loadErrors' newest-first
        // order.
        assertEquals(kept.first(), texts().first())
        val logged = kept.indexOfFirst { "java.lang.IllegalStateException: disk full" in it }
        // Scrolls through the list's ScrollToIndex semantics action to the index of the error
        // logged here, with no drag gesture.
        screen().first { it.config.contains(SemanticsActions.ScrollToIndex) }.config[SemanticsActions.ScrollToIndex].action!!(logged)
        idleUntil { log.window.decorView.draw(frame); texts().any { "disk full" in it } }
        // The whole kept entry must appear as one text; the failure message lists everything that
        // was on screen.
        assertTrue(texts().toString(), texts().contains(kept[logged]))

        settings.applySettings { userEmail = "someone@example.org" }
        // With an email the screen does not accept, the activity is already finishing once setup
        // returns.
        assertTrue(Robolectric.buildActivity(ActivityErrorsInfo::class.java).setup().get().isFinishing)
    }
}
