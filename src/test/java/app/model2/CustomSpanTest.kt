/*
 * Clicks a CustomSpan on a plain activity and takes the intent it starts. The first click runs
 * with no matching app installed; the second runs after a launcher activity is registered for
 * another operator's package. The span may start its activity after the click returns, so the
 * helper waits on the main looper until a started intent appears.
 */
package app.model2

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.models.waitForMain

/** An operator link of a help article opens the operator's app when it is installed, else its web account page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomSpanTest {
    private fun open(activity: Activity, url: String): Intent {
        CustomSpan(url).onClick(TextView(activity))
        waitForMain { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun anOperatorLinkOpensItsAppOrElseItsAccountPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No package is installed, so the span falls back to a view intent for the web page.
        val web = open(activity, "intent_start:ru.mts.mymts")
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://login.mts.ru/", web.dataString)

        val main = ComponentName("ru.megafon.mlk", "ru.megafon.mlk.Main")
        with(shadowOf(activity.packageManager)) {
            // The package, its activity and a main launcher filter are all registered, so a launch
            // query for that package resolves to this activity.
            installPackage(PackageInfo().apply { packageName = main.packageName; applicationInfo = ApplicationInfo().apply { packageName = main.packageName } })
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        assertEquals(main, open(activity, "intent_start:ru.megafon.mlk").component)
    }
}
