/*
 * Handles results from activity result launchers, and `kind` chooses how each result is read. With
 * kind 0, the host must be a subscription renewal screen and the result a payment tokenization
 * `ActivityResult`. On `RESULT_OK` it builds a payment token, picks the tariff info for the
 * selected block and starts a tariff change coroutine. Any other kind, including the default 1,
 * reads the result as a notification permission Boolean. On grant it starts a permission
 * coroutine; on denial it calls `onNotificationPermissionDenied`.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.InjectComposeActivity
import app.models.coroutines.ChangeTariffAddCardCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.activities.ActivitySubscriptionRenewal.FinishOnSuccess
import ru.nortebex.app.views.SubscriptionBlock
import ru.evtatia.sdk.kassa.payments.Checkout

/**
 * The host type and the result type both depend on `kind`, so a handler registered with a
 * mismatched pair throws `ClassCastException` at the first cast.
 */
class ActivityResultHandler<O>(
    val host: ComponentActivity,
    val kind: Int = 1
) : ActivityResultCallback<O> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                val activity = host as ActivitySubscriptionRenewal
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A missing result intent is replaced by an empty `Intent`, so
                    // `Checkout.createTokenizationResult` is never handed null.
                    val data = activityResult.data ?: Intent()
                    val tokenizationResult = Checkout.createTokenizationResult(data)
                    val paymentToken = tokenizationResult.paymentToken
                    // `selectedBlockPosition` is used as an index among the children the list
                    // currently holds. For example, position 5 with only 3 children gives null,
                    // `as?` keeps it null, and the data falls back to `subscriptionBlock`.
                    val selectedChild = activity.binding.recyclerView3.getChildAt(activity.selectedBlockPosition)
                    val subscribeTypeBlock = selectedChild as? SubscriptionBlock
                    val subscribeTypeInfo = subscribeTypeBlock?.data ?: activity.binding.subscriptionBlock.data

                    val userSubscription = activity.userSubscription
                    // If either value is null, the token is dropped and no coroutine starts.
                    if (userSubscription != null && subscribeTypeInfo != null) {
                        val model = activity.subscriptionModel
                        val index = activity.selectedIndex
                        val callback = FinishOnSuccess(activity)
                        // The coroutine runs in the model's `viewModelScope`, so it is tied to the
                        // ViewModel's lifetime rather than the activity's. The cast only adapts
                        // the coroutine object to `launch`'s block type.
                        model.viewModelScope.launch(
                            block = ChangeTariffAddCardCoroutine(
                                model,
                                subscribeTypeInfo,
                                paymentToken,
                                userSubscription,
                                index,
                                callback,
                                null
                            ) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }

            else -> {
                val activity = host as InjectComposeActivity
                val isGranted = result as Boolean
                // Both outcomes are logged before branching.
                activity.logMessage("Notification result is $isGranted")
                if (isGranted) {
                    // The coroutine runs in the activity's `lifecycleScope` and is cancelled when
                    // the activity is destroyed.
                    activity.lifecycleScope.launch(
                        block = InjectComposeActivity.PermissionNotificationCoroutine(null, activity)
                            as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    onNotificationPermissionDenied()
                }
            }
        }
    }
}
