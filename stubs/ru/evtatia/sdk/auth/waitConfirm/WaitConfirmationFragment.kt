// Stand-in for the sign-in SDK's wait-for-confirmation screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.waitConfirm

import android.view.View
import androidx.fragment.app.Fragment

open class WaitConfirmationFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun c(fragment: WaitConfirmationFragment, view: View) = fragment.onClick(view)
    }
}
