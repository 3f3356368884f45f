// Stand-in for the sign-in SDK's social-account binding dialog; only the click entry MultiActionClickListener calls.
package ru.evtatia.sdk.auth.passport

import android.view.View
import androidx.fragment.app.DialogFragment

class SocialAccountBindingDialog : DialogFragment() {
    companion object {
        /** The dialog's close button: dismisses it. */
        @JvmStatic
        fun c(dialog: SocialAccountBindingDialog, v: View?) {
            dialog.dismiss()
        }
    }
}
