/*
 * Click span for a link in the BNPL sheet. Clicking logs an event chosen by link mode and opens
 * the agreement screen for the stored URI, drawn in the bank green colour.
 */
package app.payment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import j3.g_2
import ru.nortebex.app.R

internal class UriClickableSpan(
    private val fragment: BnplBottomSheetDialogFragment,
    private val linkMode: Int,
    private val uri: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val viewModel = fragment.viewModel as BnplBottomSheetViewModel
        // Report which of the two links was clicked; other modes report nothing
        when (linkMode) {
            0 -> {
                viewModel.logClick(36)
            }
            1 -> {
                viewModel.logClick(37)
            }
        }
        // This runs for every mode, so even unlogged modes still open the agreement screen.
        viewModel.state.value = Event(BnplBottomSheetViewModel.BnplScreen.BnplAgreementScreen(uri))
    }

    override fun updateDrawState(ds: TextPaint) {
        // The colour is resolved from the app resources with no theme.
        ds.color = g_2.b_2.a(fragment.resources, R.color.spay_main_bank_green_color, null)
        // Underline is turned off, so the link stands out only by colour.
        ds.isUnderlineText = false
    }
}
