// Stand-in for the sign-in SDK's phone entry screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.phone.enter

import android.view.View
import androidx.fragment.app.Fragment

open class PhoneEnterFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun b(fragment: PhoneEnterFragment, view: View) = fragment.onClick(view)

        @JvmStatic
        fun c(fragment: PhoneEnterFragment, view: View) = fragment.onClick(view)

        @JvmStatic
        fun f(fragment: PhoneEnterFragment, view: View) = fragment.onClick(view)
    }
}
