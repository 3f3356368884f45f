package app.handlers

import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.device.AppState
import app.model.ClientData
import app.utils.SettingUtils
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityProfileInfo

/**
 * On the running profile screen, the phone row gets the formatted number and, while the
 * account's phone confirmation flag is false, the "not confirmed" label, and a tap opens its confirmation; only the missing email's hint shows.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ProfileInfoCoroutinesTest {
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun phoneRowIsFormattedAndMarkedUnconfirmed() {
        val app = RuntimeEnvironment.getApplication()
        SettingUtils(app).applySettings { userPhone = "79991234567"; phoneAuthType = 0; userToken = "t" }
        val activity = Robolectric.buildActivity(ActivityProfileInfo::class.java).setup().get()
        idleUntil { activity.binding.phoneInfo.title == "79991234567" }
        AppState.sessionHolder = ClientData(_accountPhone = "79991234567", accountEmailConfirmed = true)

        val job = activity.lifecycleScope.launch {
            profileInfoUpdateCoroutine(activity, activity.readSettings())
            PhoneParseCoroutine(activity).parsePhone()
        }
        idleUntil { job.isCompleted }

        assertEquals("+7 999 123 4567", activity.binding.phoneInfo.title)
        assertEquals(app.getString(R.string.not_confirmed), activity.binding.phoneInfo.label)
        assertEquals(View.VISIBLE, activity.binding.emailHint.visibility)
        assertEquals(View.GONE, activity.binding.phoneHint.visibility)
        // A tap on the unconfirmed phone opens its confirmation, whatever the email's flag.
        activity.binding.phoneInfo.findViewById<View>(R.id.container)!!.performClick()
        assertEquals(true, shadowOf(activity).nextStartedActivity.getBooleanExtra("CALLED_TO_CONFIRM_PHONE_CODE", false))
    }
}
