// Stand-in for the sign-in SDK's login entry screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.api.login

import android.view.View
import androidx.fragment.app.Fragment

open class LoginEnterFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun e(fragment: LoginEnterFragment, view: View) = fragment.onClick(view)
    }
}
