/*
 * Drives the help screens under Robolectric. ActivityHelp fills its question list from
 * TestApiServer, and a click starts ActivityHelpInfo carrying the FaqItem. ActivityHelpInfo, built
 * from a FaqItem, renders the answer for the language stored in settings, with CustomSpan links.
 * Each test writes selectedLang before building its activity, then waits with the local idleUntil
 * because the content arrives after set-up.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import app.model.FaqItem
import app.model2.CustomSpan
import app.ui.binding.ActivityHelpBinding
import app.ui.widgets.ItemHelpQuestionView
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.OwnJvm
import server.TestApiServer

/**
 * The help screen lists the FAQ from the server and opens a question's article; the
 * article shows the answer in the chosen language, and its internal link opens the settings; an
 * operator named in an answer becomes a link to the operator's app.
 * Runs under the manifest's application (Hilt).
 */
@Category(OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class FaqScreensTest {
    /**
     * Runs queued main-looper work every 20 ms until the condition holds or 10 s pass. It never
     * fails by itself, so a timeout shows up as the following assertion failing.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theFaqListFromTheServerOpensAnArticle() {
        // The server is started before the screen is built, so it is up when the screen loads.
        TestApiServer.ensureStarted()
        SettingUtils(RuntimeEnvironment.getApplication()).applySettings { selectedLang = 1 }
        val help = Robolectric.buildActivity(ActivityHelp::class.java).setup().get()
        val questions = (help.binding as ActivityHelpBinding).questionsContainer
        // Waits for exactly two rows, the two titles asserted next.
        idleUntil { questions.childCount == 2 }

        val titles = (0 until questions.childCount).map { (questions.getChildAt(it) as ItemHelpQuestionView).titleView.text.toString() }
        assertEquals(listOf("How do I sign in?", "How many devices can I use?"), titles)

        (questions.getChildAt(0) as ItemHelpQuestionView).container.performClick()
        val article = shadowOf(help).nextStartedActivity
        assertEquals(ActivityHelpInfo::class.java.name, article.component!!.className)
        // Id 1 ties the clicked first row to the FaqItem passed in the started intent.
        assertEquals(1, article.getSerializableExtra("FAQ_ITEM", FaqItem::class.java)!!.id)
    }

    @Test
    fun anArticleShowsItsAnswerAndItsInternalLinkOpensTheSettings() {
        SettingUtils(RuntimeEnvironment.getApplication()).applySettings { selectedLang = 1 }
        // With selectedLang 1 the English answer is shown, and with 0 the Russian one, as this
        // test and the next check by their waited-for text. The href becomes the CustomSpan
        // clicked below.
        val faq = FaqItem(3, "Change it in <a href=\"internal_start:internal_settings\">Settings</a>.", "Измените в настройках.", null, "Theme", "Тема")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityHelpInfo::class.java).putExtra("FAQ_ITEM", faq)
        val article = Robolectric.buildActivity(ActivityHelpInfo::class.java, intent).setup().get()
        val body = (article.binding as ActivityHelpBinding).body
        idleUntil { body.text.toString().contains("Settings") }
        assertEquals("Change it in Settings.", body.text.toString().trim())

        // single() also asserts that the answer holds exactly one CustomSpan; none or two would
        // throw.
        val link = (body.text as Spanned).getSpans(0, body.text.length, CustomSpan::class.java).single()
        link.onClick(body)
        assertEquals(ActivitySettings::class.java.name, shadowOf(article).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOperatorNamedInAnAnswerBecomesALink() {
        SettingUtils(RuntimeEnvironment.getApplication()).applySettings { selectedLang = 0 }
        // The Russian answer names МТС with no markup, yet under selectedLang 0 it gets one
        // CustomSpan whose url is an intent_start: address with a package name.
        val faq = FaqItem(4, "Top up in MTS.", "Пополните баланс в приложении МТС.", null, "Balance", "Баланс")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityHelpInfo::class.java).putExtra("FAQ_ITEM", faq)
        val body = (Robolectric.buildActivity(ActivityHelpInfo::class.java, intent).setup().get().binding as ActivityHelpBinding).body
        idleUntil { body.text.toString().contains("МТС") }

        val link = (body.text as Spanned).getSpans(0, body.text.length, CustomSpan::class.java).single()
        assertEquals("intent_start:ru.mts.mymts", link.url)
    }
}
