// Stand-in for the sign-in SDK's "no such account" screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.oauth.notFound

import android.view.View
import androidx.fragment.app.Fragment

open class OauthNotFoundFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun b(fragment: OauthNotFoundFragment, view: View) = fragment.onClick(view)

        @JvmStatic
        fun c(fragment: OauthNotFoundFragment, view: View) = fragment.onClick(view)
    }
}
