/*
 * Runs a promo-code screen that also shows the user's saved payment cards. onCreate connects
 * LiveData from PromoCodeModel, PaymentModel and remoteConfig to the promocode view, the button
 * label and the metrics calls. Incoming card lists set selectedCard, and the button-label observer
 * later reads it. Saved cards are reloaded every time the activity resumes. AuthResultHandler
 * turns a boolean outcome into either opening ActivitySuccesfulAuth or showing an error toast.
 */
package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.base.InsetsMarginListener
import app.callbacks.PromocodeEnteredListener
import databinding.ActivityPromoCodeBinding
import app.device.StateHolder
import dialogs.AlertBuilder
import app.extensions.loadSvg
import app.extensions.showToastResId
import app.handlers.AlertActionListener
import app.handlers.ClickRouter2
import app.handlers.DialogClickListener
import app.handlers.SelectedPaymentMethodCoroutine
import kotlinx.coroutines.launch
import app.model.CardData
import ru.nortebex.app.R
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.PromoCodeModel
import app.utils2.MetricsReporter

class ActivityPromoCode :
    BaseActivity<ActivityPromoCodeBinding>(titleColor = R.color.dark_auth_content) {

    /**
     * Set only when a card list arrives while it is null, and reset to null by an empty list. For
     * example, [A, B(main)] selects B, and a later [C(main)] keeps B. [A] alone selects nothing,
     * because find returns null, so the next non-empty list tries again.
     */
    var selectedCard: CardData? = null
    val promoCodeViewModel: PromoCodeModel by viewModels()
    val paymentViewModel: PaymentModel by viewModels()

    override fun inflateBinding(): ActivityPromoCodeBinding = ActivityPromoCodeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked once, at creation; a null value counts as not failed because of the == true
        // comparison.
        if (StateHolder.failed.value == true) {
            AlertBuilder.create(this, AlertActionListener(this, 2)).show()
        }

        // Turning off decor fitting lets the content draw under the system bars, so the insets
        // listener and applyImeInsetsMargin supply the margins instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsMarginListener(this, binding.root))
        applyImeInsetsMargin()

        binding.imageViewLock.loadSvg("lock.svg")

        val paymentResult = paymentViewModel.paymentResult
        paymentResult.observe(this, Observer { newResult ->
            if (newResult.isEmpty()) {
                selectedCard = null
                lifecycleScope.launch(block = SelectedPaymentMethodCoroutine(null, this@ActivityPromoCode))
            } else if (selectedCard == null) {
                // Select the main card once, the first time cards arrive
                selectedCard = newResult.find { it.isMainCard() }
                lifecycleScope.launch(block = SelectedPaymentMethodCoroutine(null, this@ActivityPromoCode))
            }
        })

        binding.addCard.setOnClickListener(DialogClickListener(this, 1))
        binding.buttonAddCard.setOnClickListener(ClickRouter2(this, 1))

        binding.promocode.setOnPromocodeEntered(PromocodeEnteredListener(this))

        promoCodeViewModel.loading.observe(this, Observer { isLoading ->
            binding.promocode.setIsLoading(isLoading)
        })

        promoCodeViewModel.attemptCount.observe(this, Observer { attempts ->
            binding.promocode.showStatus(attempts)
        })

        // The label is picked only when loading2 emits, so a later change to selectedCard does not
        // update it until loading2 emits again.
        remoteConfig.loading2.observe(this, Observer { isActive ->
            if (isActive) {
                binding.buttonText.setText(R.string.activate_promo_text)
            } else {
                if (selectedCard == null) {
                    binding.buttonText.setText(R.string.link_card)
                } else {
                    binding.buttonText.setText(R.string.activate_promo_text)
                }
            }
        })

        promoCodeViewModel.promoResult.observe(this, Observer { result ->
            if (result != null) {
                // Picks which of two metric events to report by comparing cardTitle's text with
                // the link_card string.
                if (binding.cardTitle.text == getString(R.string.link_card)) {
                    MetricsReporter.reportProductDetailsView("Отображение экрана со статусом Успеха – промокод найден, данные по подписке получены")
                } else {
                    MetricsReporter.reportProductDetailsView("Отображение экрана со статусом Успеха и привязанной картой")
                }
                binding.promocode.showResult(result)
            }
        })

        // repeatOnLifecycle cancels its block when the activity drops below RESUMED and restarts
        // it on each resume, so the card list is fetched again every time the screen comes back.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PaymentModel.reloadSavedCards(paymentViewModel)
            }
        }
    }

    /**
     * Implements (Boolean) -> Unit so an instance can be passed wherever a plain result callback
     * is expected.
     */
    class AuthResultHandler(private val activity: ActivityPromoCode) : (Boolean) -> Unit {

        override fun invoke(result: Boolean) {
            if (result) {
                val intent = Intent(activity, ActivitySuccesfulAuth::class.java).apply {
                    putExtra("SUBSCRIPTION_IDEF", 1)
                }
                // The result is set before finish so that the calling activity receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.startActivity(intent)
                activity.finish()
            } else {
                showToastResId(activity, R.string.error)
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
