// Stand-in for the sign-in SDK's profile fragment; only the click entry ButtonClickHandler calls.
package ru.evtatia.sdk.auth.passport

import android.view.View
import androidx.fragment.app.Fragment

class PassportProfileFragment : Fragment() {
    companion object {
        /** The screen's back button: leaves the fragment. */
        @JvmStatic
        fun b(fragment: PassportProfileFragment, v: View) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
