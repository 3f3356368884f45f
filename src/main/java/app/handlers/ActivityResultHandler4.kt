/*
 * Routes an activity result by the kind value. Kind 0 reads a serialized CardData from a
 * successful result and stores it as the paywall's selected payment method. Any other kind treats
 * the activity as the auth screen and launches one device-check coroutine on its lifecycle scope.
 */
package app.handlers

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.auth.checkDevicesCoroutine
import app.model.CardData
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.compose.auth.checkOutOfDevicesCoroutine

/**
 * Kind must match the activity's concrete type. Kind 0 needs an ActivityPaywall and any other
 * value needs an ActivityAuth, or the casts below throw ClassCastException.
 */
class ActivityResultHandler4(val activity: ComponentActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(kind) {
            0 -> {
                activity as ActivityPaywall
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val card = result.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            // From API 33 the typed overload is used; older versions fall back to
                            // an untyped lookup where as? turns a wrong type into null.
                            data.getSerializableExtra("CARD_RESULT", CardData::class.java)
                        } else {
                            data.getSerializableExtra("CARD_RESULT") as? CardData
                        }
                    }
                    // Set on every OK result, so a missing intent or extra replaces any earlier
                    // selection with null.
                    activity.selectedPaymentMethod = card
                }
            }
            else -> {
                activity as ActivityAuth
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing intent and a missing extra both count as false.
                    val createNewAccount = result.data?.getBooleanExtra("CREATE_NEW_ACCOUNT", false) ?: false
                    if (createNewAccount) {
                        activity.lifecycleScope.launch {  checkOutOfDevicesCoroutine(activity) }
                        // Returning here keeps the general device check below from also being
                        // launched.
                        return
                    }
                }
                // Reached when the result is not OK or the flag is false, for example a cancelled
                // sign-in.
                activity.lifecycleScope.launch {  checkDevicesCoroutine(activity, false) }
            }
        }
    }
}
