/*
 * Shows the subscription management screen for the UserSubscriptionInfo passed in the launching
 * intent, and closes at once when it is missing. onCreate reads that extra and draws edge to edge.
 * It then hands both view models and the info to SubscriptionManagementContent under the app
 * palette. Each onResume refreshes the subscription and saved cards, and starts refreshRepeatedly
 * in the view model's scope unless isProcessing is already set; onStop clears that flag.
 */
package ru.nortebex.app.compose.exp

import app.base.InjectComposeActivity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import app.model.UserSubscriptionInfo
import kotlinx.coroutines.launch
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.SubscriptionModel
import app.subscription.ui.SubscriptionManagementContent
import app.theme.AppColorsLocalProvider
import androidx.compose.runtime.CompositionLocalProvider
import theme.LocalPalette

class ActivitySubscriptionInfo : InjectComposeActivity(){

    private val subscriptionViewModel: SubscriptionModel by viewModels()
    private val paymentViewModel: PaymentModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(this.window, false)

        // API 33 and later use the typed getSerializableExtra; older versions use the untyped call
        // and turn a value of any other type into null.
        val subscriptionInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("BUNDLE_SUBSCRIPTION_INFO", UserSubscriptionInfo::class.java)
        } else {
            val data = intent?.getSerializableExtra("BUNDLE_SUBSCRIPTION_INFO")
            if(data !is UserSubscriptionInfo) null else data
        }
        // Without the info there is nothing to show, so the activity finishes before setContent
        // runs.
        if(subscriptionInfo == null) {
            finish()
            return
        }

        setContent {
            CompositionLocalProvider(LocalPalette provides AppColorsLocalProvider.current) {
                SubscriptionManagementContent(
                    subscriptionModel = subscriptionViewModel,
                    paymentModel = paymentViewModel,
                    userSubscriptionInfo = subscriptionInfo,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        subscriptionViewModel.refresh()
        paymentViewModel.reloadSavedCards()
        val model = subscriptionViewModel
        // Starts the background refresh only once; onStop resets the flag.
        if (!model.isProcessing) {
            model.isProcessing = true
            model.viewModelScope.launch { model.refreshRepeatedly() }
        }

    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag lets the next onResume launch refreshRepeatedly again.
        subscriptionViewModel.isProcessing = false
    }
}
