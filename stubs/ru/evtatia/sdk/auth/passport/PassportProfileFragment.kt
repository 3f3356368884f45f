// Stand-in for the sign-in SDK's profile screen (ru.evtatia.sdk.auth.passport.PassportProfileFragment,
// not served): no screen of the app opens it; only its two button handlers, which the app's shared
// click listeners call (f, g), are here: each closes the screen.
package ru.evtatia.sdk.auth.passport

import android.view.View
import androidx.fragment.app.Fragment

open class PassportProfileFragment : Fragment() {
    companion object {
        @JvmStatic
        fun f(fragment: PassportProfileFragment, view: View?) {
            fragment.parentFragmentManager.popBackStack()
        }

        @JvmStatic
        fun g(fragment: PassportProfileFragment, view: View?) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
