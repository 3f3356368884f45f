package app.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall

/**
 * The card form (tokenize screen) has closed; [kind] is the tag the paywall registers it under (1).
 * With RESULT_OK its one-time token pays the chosen tariff (1 with a trial discount) through
 * YooKassa, and the answer goes to [onPaywallPaymentAnswer]. A cancelled form leaves the paywall as
 * it was.
 */
class ResultLauncherCallback(private val paywall: ActivityPaywall, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        val tariff = paywall.subscriptionData
        if (result.resultCode != Activity.RESULT_OK || data == null || tariff == null) return
        val token = Checkout.createTokenizationResult(data).paymentToken
        val amount = if (paywall.discountApplied) 1.0 else tariff.sum.toDouble()
        val model = paywall.paymentViewModel
        model.loading.value = true
        model.viewModelScope.launch {
            model.api.addCard(amount, paywall.subscriptionViewModel.getDeviceTitle(tariff), token)
                .onEach { answer ->
                    withContext(Dispatchers.Main) {
                        model.loading.value = false
                        onPaywallPaymentAnswer(paywall, answer)
                    }
                }
                .catch {
                    ErrorLogger.log(it, true)
                    withContext(Dispatchers.Main) {
                        model.loading.value = false
                        paywall.handleError(paywall.getString(R.string.paywall_pay_fail_body))
                    }
                }
                .collect()
        }
    }
}
