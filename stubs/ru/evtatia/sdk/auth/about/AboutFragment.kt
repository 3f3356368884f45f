// Stand-in for the sign-in SDK's "about" screen fragment; only the click entry ButtonClickHandler calls.
package ru.evtatia.sdk.auth.about

import android.view.View
import androidx.fragment.app.Fragment

class AboutFragment : Fragment() {
    companion object {
        /** The screen's close button: leaves the fragment. */
        @JvmStatic
        fun e(fragment: AboutFragment, v: View) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
