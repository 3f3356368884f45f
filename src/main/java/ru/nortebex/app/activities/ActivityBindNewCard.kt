package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.showToastResId
import app.models.coroutines.cardAddJob
import app.payment.PaymentError
import app.payment2.generateParams
import kotlinx.coroutines.launch
import ru.evsania.api_module.utils.LocalizedContext
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.nortebex.app.R
import ru.nortebex.app.models.PaymentModel

/**
 * Binds a new payment card (the Renewal screen's card row). The card-payment SDK tokenizes a 1 RUB
 * payment with card saving on, then PaymentModel adds the card; a page to confirm opens in
 * ActivityWebView, after which the saved payment is polled. The caller reloads its saved cards
 * whatever this screen returns.
 */
class ActivityBindNewCard : ComponentActivity() {
    private val paymentModel by viewModels<PaymentModel>()

    private val tokenizeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                finishWith(RESULT_CANCELED)
                return@registerForActivityResult
            }
            val token = Checkout.createTokenizationResult(result.data ?: Intent()).paymentToken
            lifecycleScope.launch {
                cardAddJob(paymentModel, AMOUNT, getString(R.string.add_card_dialog_title), token, true, ::onCardResult)
            }
        }

    private val confirmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                paymentModel.checkSavedData(true, ::onCardResult)
            } else {
                finishWith(RESULT_CANCELED)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created screen waits for the result of what it had launched.
        if (savedInstanceState != null) return
        lifecycleScope.launch {
            val params = generateParams(this@ActivityBindNewCard, AMOUNT, getString(R.string.add_card_dialog_title), "")
            if (params == null) {
                finishWith(RESULT_CANCELED)
                return@launch
            }
            val context = LocalizedContext.forSavedLocale(this@ActivityBindNewCard)
            tokenizeLauncher.launch(
                Checkout.createTokenizeIntent(context, params, TestParameters(resources.getBoolean(R.bool.is_dev)))
            )
        }
    }

    // As on the payment methods screen: a numeric answer is an error code, other text a page to
    // confirm, and an empty one the outcome itself.
    private fun onCardResult(isSuccess: Boolean, resp: String, error: PaymentError?) {
        when {
            resp.isNotBlank() && resp.toIntOrNull() != null -> {
                showToastResId(R.string.card_error_added)
                finishWith(RESULT_CANCELED)
            }
            resp.isNotBlank() -> confirmLauncher.launch(
                Intent(this, ActivityWebView::class.java).putExtra("URL_TO_OPEN", resp)
            )
            isSuccess -> {
                showToastResId(R.string.card_success_added)
                finishWith(RESULT_OK)
            }
            else -> {
                showToastResId(R.string.card_error_added)
                finishWith(RESULT_CANCELED)
            }
        }
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    companion object {
        private const val AMOUNT = 1.0
    }
}
