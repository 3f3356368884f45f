package app.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ru.nortebex.app.activities.ActivityPaywall

/**
 * The promo code screen answers RESULT_OK once a code is activated (it has then opened the success
 * screen itself), so the paywall closes; any other result leaves it open.
 */
class SettingsLauncherCallback(private val paywall: ActivityPaywall) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            paywall.finish()
        }
    }
}
