/*
 * Dispatches a click on classType. 0 builds a share-link message from the agreement view model's
 * current URL and posts it as a title event. 1 dismisses a dialog. 2 delegates to
 * AuxTokenIssueFragment.e. Any other value invokes first as a no-argument function.
 */
package app.payment

import android.view.View
import dialogs.CreateAccountDialog
import ru.nortebex.app.R
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssueFragment

// classType selects what first is and what a click does
class ButtonClickListener(private val first:Any, private val classType: Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(classType){
            0 ->{
                // A first whose type does not match its classType throws ClassCastException when
                // clicked.
                first as AgreementBottomSheetFragment
                with(first.viewModel as AgreementBottomSheetViewModel) {
                    // With no URL set, the click does nothing.
                    urlFlow.value?.let { url: String ->
                        val title = UiText.ResourceText(
                            R.string.spay_bnpl_share_link_message,
                           listOf(url)
                        )
                        titleState.value = Event(title)
                    }
                }
            }1 -> {
                first as CreateAccountDialog
                first.dismiss()
            }2 ->{
                first as AuxTokenIssueFragment
                AuxTokenIssueFragment.e(first, view)
            }else ->{
                first as Function0<Unit>
                first.invoke()
            }
        }
    }

}
