package ru.nortebex.app.activities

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
 * A9: the profile screen shows the stored email, and offers "add phone" while no phone is stored.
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
    }
}
