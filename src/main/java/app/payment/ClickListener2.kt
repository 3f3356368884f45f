/*
 * One View.OnClickListener class serves several screens. switchingId picks the branch, and field
 * is cast to the type that branch needs. The two must match when the listener is created, or the
 * click throws ClassCastException.
 */
package app.payment

import android.view.View
import ru.nortebex.app.activities.ActivitySettingsLanguage
import ru.evtatia.sdk.auth.api.login.LoginEnterFragment
import spay.sdk.RedirectActivity

class ClickListener2(val field: Any, val switchingId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (switchingId) {
            0 -> {
                // Id 0 shows a new BnplBottomSheetFragment under the tag
                // BNPL_BOTTOM_SHEET_FRAGMENT; the fragment's activity must be a RedirectActivity.
                val fragment = field as BnplEntryFragment
                val bottomSheet = BnplBottomSheetFragment()
                val supportFragmentManager =
                    (fragment.requireActivity() as RedirectActivity).supportFragmentManager
                BottomSheets.show(bottomSheet, supportFragmentManager, "BNPL_BOTTOM_SHEET_FRAGMENT")
            }
            1 -> (field as ActivitySettingsLanguage).apply {
                // Id 1 applies the language setting before the activity finishes.
                editSettings(ActivitySettingsLanguage.SetLanguageZeroAction)
                finish()
            }
            2 -> LoginEnterFragment.e(field as LoginEnterFragment, view)
            // Id 3 runs a plain lambda; every id other than 0 to 3 goes to the else branch.
            3 -> (field as () -> Unit).invoke()
            else -> (field as ru.evtatia.sdk.kassa.payments.payment.sbp.l_2.d_2).b.invoke()
        }

    }
}
