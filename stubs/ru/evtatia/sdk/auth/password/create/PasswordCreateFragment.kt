// Stand-in for the sign-in SDK's password creation screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.password.create

import android.view.View
import androidx.fragment.app.Fragment

open class PasswordCreateFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun b(fragment: PasswordCreateFragment, view: View) = fragment.onClick(view)
    }
}
