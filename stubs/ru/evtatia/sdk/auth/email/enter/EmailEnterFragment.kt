// Stand-in for the sign-in SDK's e-mail entry fragment; only the click entry ButtonClickHandler calls.
package ru.evtatia.sdk.auth.email.enter

import android.view.View
import androidx.fragment.app.Fragment

class EmailEnterFragment : Fragment() {
    companion object {
        /** The screen's back button: leaves the fragment. */
        @JvmStatic
        fun b(fragment: EmailEnterFragment, v: View) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
