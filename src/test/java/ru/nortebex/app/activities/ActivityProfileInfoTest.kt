package ru.nortebex.app.activities

import android.widget.TextView
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.nortebex.app.R
import ru.nortebex.app.idleUntil

/**
 * The profile screen shows the stored email, and offers "add phone" while no phone is stored.
 * Runs under the manifest's application (Hilt activity).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityProfileInfoTest {
    @Test
    fun storedEmailIsShownAndMissingPhoneOffersToAddOne() {
        val app = RuntimeEnvironment.getApplication()
        SettingUtils(app).applySettings { userEmail = "user@example.org"; authType = 1; userToken = "t" }

        val activity = Robolectric.buildActivity(ActivityProfileInfo::class.java).setup().get()
        idleUntil { activity.binding.emailInfo.title == "user@example.org" }

        assertEquals("user@example.org", activity.binding.emailInfo.title)
        assertEquals(app.getString(R.string.profile_add_phone), activity.binding.phoneInfo.title)
        // The rows' headings and hints, the sign-out and delete controls carry their words.
        val words = listOf(R.id.materialTextView10, R.id.phoneHint, R.id.materialTextView11, R.id.emailHint)
            .map { activity.findViewById<TextView>(it)!!.text } + listOf(activity.binding.exitFromProfile, activity.binding.removeProfile)
            .map { (it.getChildAt(0) as TextView).text }
        assertEquals("Phone|Add a phone number to sign in with it too|Email address|Add an email to sign in with it too|Sign out|Delete account", words.joinToString("|"))
    }
}
