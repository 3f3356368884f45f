/*
 * Handles clicks from several screens with one listener. The kind fixed at construction picks a
 * branch, and the target object is cast to the type that branch expects. Kinds 0 to 2 carry their
 * logic here: closing a bottom sheet, starting a paywall purchase or payment route, and forwarding
 * a button click. Kinds 3 to 5, and every other value, pass the target and clicked view to static
 * handlers on auth screens.
 */
package app.payment

import android.content.Intent

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.base.BaseActivity
import app.handlers.PaywallResultHandler2
import app.utils2.MetricsReporter

import kotlinx.coroutines.launch

import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivityPaywall
import ru.evtatia.sdk.auth.api.login.LoginInformationDialog
import ru.evtatia.sdk.auth.identification.info.IdentificationInfoFragment
import ru.evtatia.sdk.auth.password.finish.PasswordFinishFragment
import ru.evtatia.sdk.auth.support.TechnicalSupportFragment

import spay.sdk.RedirectActivity

/** One click listener shared by several screens; [actionKind] selects the handler. */
class ClickHandler2(
    private val target: Any,
    private val actionKind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // A target whose type does not match its kind only fails with ClassCastException when the
        // click arrives, not when the listener is built.
        when (actionKind) {
            0 -> {
                val dialog = target as FinalBottomSheetDialogFragment
                (dialog.requireActivity() as RedirectActivity).b()
                // The timer is cancelled before the optional cancel callback, which is skipped
                // when null, and the view model is closed last.
                val viewModel = dialog.viewModel
                viewModel.timer.cancel()
                viewModel.onCancel?.invoke()
                dialog.viewModel.close()
            }
            1 -> {
                val activity = target as ActivityPaywall
                val product = activity.storeProduct
                // Without a store product the click goes to the payment-method route. A selected
                // tariff opens the payment screen in a coroutine; with no tariff, the generic
                // payment method activity starts instead.
                if (product == null) {
                    MetricsReporter.log("\u0418\u043d\u0438\u0446\u0438\u0430\u0446\u0438\u044f \u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430 \u043d\u0430 \u0432\u044b\u0431\u043e\u0440 \u043e\u043f\u043b\u0430\u0442\u044b")
                    val tariff = activity.selectedTariff
                    if (tariff != null) {
                        // Running in lifecycleScope ties openPaymentScreen to the activity, so it
                        // is cancelled if the activity is destroyed first.
                        activity.lifecycleScope.launch {
                            activity.openPaymentScreen(tariff)
                        }
                    } else {
                        activity.startActivity(Intent(activity, ActivityPaymentMethod::class.java))
                    }
                } else {
                    val tariff = activity.selectedTariff
                    // When a product is present but no tariff is selected, the click does nothing.
                    if (tariff != null) {
                        val model = activity.subscriptionModel
                        val isTrial = activity.isTrial
                        val resultHandler = PaywallResultHandler2(activity)
                        // The loading flag is raised synchronously, before the purchase coroutine
                        // is even scheduled.
                        model.loading.value = true
                        // The purchase runs in the view model's scope, so it is bound to the view
                        // model's lifetime rather than the activity's.
                        model.viewModelScope.launch {
                            model.purchase(product, tariff, isTrial, resultHandler)
                        }
                    }
                }
            }
            2 -> {
                val activity = target as BaseActivity
                activity.onButtonClick()
            }
            3 -> LoginInformationDialog.c(target as LoginInformationDialog, view)
            4 -> IdentificationInfoFragment.b(target as IdentificationInfoFragment, view)
            5 -> PasswordFinishFragment.b(target as PasswordFinishFragment, view)
            else -> TechnicalSupportFragment.b(target as TechnicalSupportFragment, view)
        }
    }
}
