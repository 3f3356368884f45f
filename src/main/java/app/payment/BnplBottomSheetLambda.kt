/*
 * Opens the BNPL bottom sheet through the agreement fragment's parent fragment manager when
 * invoked with true; false does nothing.
 */
package app.payment

import androidx.fragment.app.FragmentManager

internal class BnplBottomSheetLambda(
    private val f: AgreementBottomSheetFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isBnplVisible: Boolean): Unit {
        if (isBnplVisible) {
            val manager: FragmentManager = f.parentFragmentManager
            DialogUtils.showBottomSheet(BnplBottomSheetDialogFragment(), manager, "BNPL_BOTTOM_SHEET_FRAGMENT")
        }
    }
}
