// Stand-in for the sign-in SDK's e-mail code screen (ru.evtatia.sdk.auth, not served): only the click
// entry that app.handlers.ClickRouter calls; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.email.confirm

import android.view.View
import androidx.fragment.app.Fragment

open class EmailConfirmFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun e(fragment: EmailConfirmFragment, view: View) = fragment.onClick(view)
    }
}
