// Stand-in for the sign-in SDK's extra-token screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.auxToken

import android.view.View
import androidx.fragment.app.Fragment

open class AuxTokenIssueFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun b(fragment: AuxTokenIssueFragment, view: View) = fragment.onClick(view)

        @JvmStatic
        fun c(fragment: AuxTokenIssueFragment, view: View) = fragment.onClick(view)

        @JvmStatic
        fun e(fragment: AuxTokenIssueFragment, view: View?) {
            if (view != null) fragment.onClick(view)
        }
    }
}
