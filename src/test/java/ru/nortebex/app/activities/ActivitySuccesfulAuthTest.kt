/*
 * Checks that ActivitySuccesfulAuth, opened with a SUBSCRIPTION_IDEF extra, shows the renewal
 * title and empties the stored lastModifySubscriptions value. A click on its go button then starts
 * ActivityMain and finishes the screen. Settings are written before the activity is built and
 * cleared after each test.
 */
package ru.nortebex.app.activities

import android.content.Intent
import app.utils.SettingUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.R
import ru.nortebex.app.idleUntil

/**
 * After a renewal the success screen says so, drops the subscriptions' sync stamp (so the
 * next load fetches them) and "go" returns to the main screen. Runs under the manifest's application.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivitySuccesfulAuthTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after the test even when it fails, so the token and stamp written here do not reach
     * later tests that read the same settings.
     */
    @After
    fun signOut() = SettingUtils(app).clearSettings()

    @Test
    fun aRenewalIsShownAndGoReturnsToTheMainScreen() {
        // A non-empty stamp is stored first, so the empty-string assertion below shows that the
        // screen itself cleared it.
        SettingUtils(app).applySettings { userToken = "t"; lastModifySubscriptions = "2026-12-01" }
        val intent = Intent(app, ActivitySuccesfulAuth::class.java).putExtra("SUBSCRIPTION_IDEF", 3)
        val activity = Robolectric.buildActivity(ActivitySuccesfulAuth::class.java, intent).setup().get()
        val go = activity.findViewById<MaterialButton>(R.id.go)!!
        // idleUntil drives the main looper until the go text is set, so the assertions below see
        // the filled screen.
        idleUntil { go.text == app.getString(R.string.go_go_go) }

        assertEquals(app.getString(R.string.subscription_renew), activity.findViewById<MaterialTextView>(R.id.titleText)!!.text.toString())
        assertEquals(app.getString(R.string.go_go_go), go.text.toString())
        assertEquals("", SettingUtils(app).readSettings().lastModifySubscriptions)
        go.performClick()
        // The click both starts ActivityMain and finishes this screen, and both are checked.
        assertEquals(ActivityMain::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
