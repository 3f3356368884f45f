// Stand-in for the sign-in SDK's email picker screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.email.select

import android.view.View
import androidx.fragment.app.Fragment

open class EmailSelectFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun c(fragment: EmailSelectFragment, view: View) = fragment.onClick(view)
    }
}
