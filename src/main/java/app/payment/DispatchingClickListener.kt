/*
 * One click listener class serves several screens: listenerId picks the branch, and target is cast
 * to the fragment type that branch expects. The first branch reports permission metrics, passes
 * the selected card and a BNPL flag to the hosting RedirectActivity, clears the selection and
 * dismisses. The second reloads the payment view model and then calls the activity. The remaining
 * ids delegate to static functions of other fragment classes.
 */
package app.payment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailureFragment
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccessFragment
import ru.evtatia.sdk.kassa.payments.paymentOptionList.c0_2
import ru.evtatia.sdk.kassa.payments.paymentOptionList.y0_2
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.view.SPayButton

/**
 * listenerId must match the type of target, otherwise the cast in onClick throws
 * ClassCastException.
 */
internal class DispatchingClickListener(
    private val target: Fragment,
    private val listenerId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (listenerId) {
            0 -> {
                val fragment = target as ProfilerFragment
                val context: Context = fragment.requireContext()
                // When the first value of checkPermissions is false, metric 14 is sent with
                // parameters built from its second value; otherwise metric 15 is sent.
                if (!SPayButton.checkPermissions(context).first) {
                    val params = LinkedHashMap<PermissionStatus, String>()
                    for (permission in SPayButton.checkPermissions(fragment.requireContext()).second) {
                        params[PermissionStatus.USER_DID_NOT_ALLOWED] = permission
                    }
                    (fragment.viewModel as ProfilerViewModel).metrics.send(14, params)
                } else {
                    fragment.viewModel.sendMetric(15)
                }
                val viewModel = fragment.viewModel as ProfilerViewModel
                val activity = fragment.requireActivity() as RedirectActivity
                val selectedIndex = viewModel.selectedCardIndex.state.value
                val bnplState = viewModel.bnplState
                // Without a selected index nothing goes to the activity and selectedCard is left
                // as it is, but the metric and dismissal below still run.
                if (selectedIndex != null) {
                    val cards: ListOfCardsResponseBody? = viewModel.listOfCards.state.value
                    // A null card list or null paymentToolInfo gives null info, which is still
                    // passed on.
                    val info = cards?.paymentToolInfo?.get(selectedIndex)
                    activity.a(
                        info,
                        bnplState.isChecked && bnplState.isAvailable && bnplState.isEnabled && bnplState.isAllowed
                    )
                    viewModel.selectedCard.value = null
                }
                // Metric 25 is sent when BNPL is checked and 6 otherwise, whether or not a card
                // was selected.
                viewModel.sendMetric(if (bnplState.isChecked) 25 else 6)
                // A null dismissCallback means nothing is dismissed.
                viewModel.dismissCallback?.invoke()
            }
            1 -> {
                val fragment = target as PaymentFragment
                (fragment.viewModel as PaymentViewModel).reload()
                (fragment.requireActivity() as RedirectActivity).b()
            }
            // Ids 2 and 3 pass the clicked view on together with the cast fragment; any other id
            // treats target as y0_2.
            2 -> AuthFinishingFailureFragment.b(target as AuthFinishingFailureFragment, view)
            3 -> QrAuthSuccessFragment.b(target as QrAuthSuccessFragment, view)
            else -> (target as y0_2).h().e(c0_2.d_2.a)
        }
    }
}
