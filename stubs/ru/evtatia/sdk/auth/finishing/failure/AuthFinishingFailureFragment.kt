// Stand-in for the sign-in SDK's sign-in failure screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.finishing.failure

import android.view.View
import androidx.fragment.app.Fragment

open class AuthFinishingFailureFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun b(fragment: AuthFinishingFailureFragment, view: View) = fragment.onClick(view)

        @JvmStatic
        fun c(fragment: AuthFinishingFailureFragment, view: View) = fragment.onClick(view)
    }
}
