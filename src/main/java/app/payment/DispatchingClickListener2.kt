/*
 * Routes a click to one of several screens, picked by kind, and each kind fixes the type that
 * receiver is cast to; a receiver of another type throws ClassCastException.
 */
package app.payment

import android.view.View
import ru.nortebex.app.activities.ActivitySettingsLanguage
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailureFragment
import ru.evtatia.sdk.auth.password.create.PasswordCreateFragment
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccessFragment
import ru.evtatia.sdk.kassa.payments.ui.view.ErrorView
import spay.sdk.RedirectActivity

internal class DispatchingClickListener2(private val receiver: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The fragment's view model must be an OrderSheetViewModel and its activity a
                // RedirectActivity, or the casts throw.
                val fragment = receiver as OrderBottomSheetDialogFragment
                val viewModel: SheetViewModel = fragment.viewModel() as OrderSheetViewModel
                viewModel.beforeHideAction?.invoke()
                // The hide hooks run around the visibility change.
                SheetViewModel.setVisibility(viewModel, View.GONE)
                viewModel.afterHideAction?.invoke()
                (fragment.requireActivity() as RedirectActivity).b()
            }
            1 -> {
                val activity = receiver as ActivitySettingsLanguage
                // Applies SetLanguageOneAction to the settings before closing the screen.
                activity.editSettings(ActivitySettingsLanguage.SetLanguageOneAction)
                activity.finish()
            }
            // Kinds 2 to 4 pass the receiver and the clicked view to a static handler on its
            // class; any other kind treats receiver as a Function0 handed to ErrorView.f.
            2 -> AuthFinishingFailureFragment.c(receiver as AuthFinishingFailureFragment, v)
            3 -> PasswordCreateFragment.b(receiver as PasswordCreateFragment, v)
            4 -> QrAuthSuccessFragment.c(receiver as QrAuthSuccessFragment, v)
            else -> ErrorView.f(receiver as Function0<Unit>, v)
        }
    }
}
