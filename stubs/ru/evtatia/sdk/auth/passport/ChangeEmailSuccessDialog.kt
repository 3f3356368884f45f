// Stand-in for the sign-in SDK's "e-mail changed" dialog (ru.evtatia.sdk.auth, not served): only the
// click entry that app.handlers.ClickRouter calls; the click closes the dialog.
package ru.evtatia.sdk.auth.passport

import android.view.View
import androidx.fragment.app.DialogFragment

open class ChangeEmailSuccessDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun c(dialog: ChangeEmailSuccessDialog, view: View) = dialog.dismiss()
    }
}
