/*
 * Routes clicks from several screens through one View.OnClickListener: the constructor fixes a
 * target object and an integer kind, and onClick casts the target to the type that kind implies,
 * then runs that screen's action. Kinds 1 and 2 hold inline logic for account deletion and for the
 * subscription renewal pay button. Kinds 3 to 7 pass the clicked view to a static handler on the
 * target's class, and any other kind treats the target as a View-to-Unit function for
 * DialogTopBar.b. If a kind does not match the target's real type, the click throws
 * ClassCastException.
 */
package app.ui.clicks

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import bk.v0_2
import lifecycle.d
import lifecycle.i
import app.models.coroutines.CancelSubscriptionCoroutine
import app.models.coroutines.ContinueSubscriptionJob
import dialogs.AlertBuilder
import app.handlers.AccountDeleteCallback
import app.handlers.RenewalResultHandler
import app.handlers.SubscriptionRenewalCallback
import kotlinx.coroutines.launch
import app.utils2.MetricsReporter
import app.model.SubscribeTypeInfo
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.activities.ContinueResultHandler
import ru.nortebex.app.activities.ProcessPaymentCoroutine
import ru.nortebex.app.activities.ResetAndFinish
import ru.nortebex.app.activities.ResetAndFinishAlt
import ru.nortebex.app.activities.promoInput
import ru.nortebex.app.activities.promoLoading
import ru.nortebex.app.activities.promoState
import ru.nortebex.app.activities.tariffBlock
import ru.nortebex.app.activities.getData
import ru.nortebex.app.views.SubscriptionBlock
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelpFragment
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFoundFragment
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFragment
import ru.evtatia.sdk.auth.yandexAcquire.enrollment.YandexAcquireEnrollmentFragment
import ru.evtatia.sdk.gui.widget.state_screen.EmptyStateLargeView
import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar

/** Click listener shared by several screens; [kind] selects the action run on [target]. */
class ClickRouter(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The metric is reported before the dialog opens, so it counts every opened dialog,
            // including ones that are later closed. Only the positive button acts, by handing the
            // activity to AccountDeleteCallback.
            MODE_PROFILE_OPEN_DELETE -> (target as ActivityProfileInfo).run {
                MetricsReporter.reportClickEvent("Инициация удаления аккаунта")
                val dialog = AlertBuilder(this)
                dialog.setTitle(R.string.remove_account_title)
                dialog.setMessage(R.string.remove_account_message)
                dialog.setPositiveButton(
                    R.string.remove_account_confirm,
                    AccountDeleteCallback(this)
                )
                dialog.setNegativeButton(R.string.close_mes)
                dialog.show()
            }

            MODE_RENEWAL_PAY_CLICK -> (target as ActivitySubscriptionRenewal).run {
                val isBl = binding.tariffBlock.checked
                // The upgrade metric is sent only when the tariff block is not checked.
                if (!isBl) MetricsReporter.reportClickEvent("Инициация повышения текущего тарифа")

                // When the DEFAULT_INDEX row is selected and promoState.d() is exactly true (null
                // or false do not match), the click only activates the typed promo code.
                // promoLoading is set first so the loading state shows during the request, and the
                // method returns without starting a payment.
                if (selectedIndex == DEFAULT_INDEX && remoteConfig.promoState.d() == true) {
                    subscriptionModel.promoLoading.i(true)
                    promoCodeModel.activatePromo(
                        binding.promoInput.getPromocode(),
                        ResetAndFinish(this)
                    )
                    return
                }

                val card = selectedCard
                // The tariff comes from the selected list row when that row is a
                // SubscriptionBlock, and otherwise from tariffBlock. For example, selectedIndex -3
                // is out of range, so getChildAt returns null and tariffBlock's data is used. If
                // neither has data, the click does nothing.
                val subBlock = binding.recyclerView3.getChildAt(selectedIndex)
                var tariff: SubscribeTypeInfo?
                tariff = if (subBlock is SubscriptionBlock) subBlock.getData() else null
                if (tariff == null) tariff = binding.tariffBlock.getData()

                if (tariff != null) {
                    // Without a saved card, the default row opens ActivityPaymentMethod for a
                    // result. Any other row starts ProcessPaymentCoroutine in lifecycleScope,
                    // which is cancelled if the activity is destroyed.
                    if (card == null) {
                        if (selectedIndex == DEFAULT_INDEX) {
                            val intent = Intent(this, ActivityPaymentMethod::class.java)
                            intent.putExtra("CALLED_TO_RESULT", true)
                            paywallLauncher.launch(intent, null)
                        } else lifecycleScope.launch(
                            block = ProcessPaymentCoroutine(this, tariff)
                        )
                    } else {
                        // With a card, the default row also activates the promo code, but the
                        // result goes to ResetAndFinishAlt and promoState is not checked.
                        if (selectedIndex == DEFAULT_INDEX) {
                            subscriptionModel.promoLoading.i(true)
                            promoCodeModel.activatePromo(
                                binding.promoInput.getPromocode(),
                                ResetAndFinishAlt(this)
                            )
                        } else if (readCanChangeTariff()) {
                            val sub = userSubscription
                            if (sub != null) {
                                // An active subscription with a non-negative id is cancelled
                                // first. SubscriptionRenewalCallback carries the subscription,
                                // tariff and card so the change can go on after the cancel
                                // completes. It runs in viewModelScope with the context v0_2.c.
                                if (sub.id >= 0 && sub.isActiveNow()) {
                                    val model = subscriptionModel
                                    val cb = SubscriptionRenewalCallback(
                                        this,
                                        sub,
                                        tariff,
                                        card
                                    )
                                    model.viewModelScope.launch(
                                        v0_2.c,
                                        block = { CancelSubscriptionCoroutine(model, sub.id, cb)() }
                                    )
                                } else {
                                    // An inactive subscription, or one with a negative id, is
                                    // changed directly, and the result is reported to
                                    // RenewalResultHandler.
                                    subscriptionModel.changeTariff(
                                        sub, tariff, card, parentId,
                                        RenewalResultHandler(this)
                                    )
                                }
                            }
                        } else {
                            val model = subscriptionModel
                            val sub = userSubscription
                            // selectedIndex cannot be DEFAULT_INDEX here, because that case was
                            // handled above. Only -1 makes hasSelection false. No job starts when
                            // there is no current subscription.
                            val hasSelection = selectedIndex != -1
                            val onResult = ContinueResultHandler(this)
                            if (sub != null) {
                                model.viewModelScope.launch(
                                    block = { ContinueSubscriptionJob(model, tariff, card, onResult, hasSelection, sub)() }
                                )
                            }
                        }
                    }
                }
            }

            // Kinds 3 to 7 forward the target and the clicked view to a static method on the
            // target's own class.
            MODE_CONFIRMATION_HELP_TAP -> ConfirmationHelpFragment.b(target as ConfirmationHelpFragment, v)
            MODE_OAUTH_NOT_FOUND_TAP -> OauthNotFoundFragment.c(target as OauthNotFoundFragment, v)
            MODE_PHONE_ENTER_TAP -> PhoneEnterFragment.b(target as PhoneEnterFragment, v)
            MODE_ACQUIRE_ENROLLMENT_TAP -> YandexAcquireEnrollmentFragment.b(target as YandexAcquireEnrollmentFragment, v)
            MODE_STATE_LARGE_TAP -> EmptyStateLargeView.b(target as EmptyStateLargeView, v)
            else -> DialogTopBar.b(target as Function1<View, Unit>, v)
        }
    }

    companion object {
        /**
         * Values for kind. Any other value is treated as the Function1 and DialogTopBar case.
         */
        const val MODE_PROFILE_OPEN_DELETE = 1
        const val MODE_RENEWAL_PAY_CLICK = 2
        const val MODE_CONFIRMATION_HELP_TAP = 3
        const val MODE_OAUTH_NOT_FOUND_TAP = 4
        const val MODE_PHONE_ENTER_TAP = 5
        const val MODE_ACQUIRE_ENROLLMENT_TAP = 6
        const val MODE_STATE_LARGE_TAP = 7

        /**
         * This is the selectedIndex sentinel that the renewal branch treats as the default row,
         * which means promo activation or the payment-method screen.
         */
        private const val DEFAULT_INDEX = -3
    }
}
