// Stand-in for the sign-in SDK's "about" screen (ru.evtatia.sdk.auth.about.AboutFragment, not served):
// no screen of the app opens it; only its button handler, which the app's shared click listener
// calls (b), is here: it closes the screen.
package ru.evtatia.sdk.auth.about

import android.view.View
import androidx.fragment.app.Fragment

open class AboutFragment : Fragment() {
    companion object {
        @JvmStatic
        fun b(fragment: AboutFragment, view: View?) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
