// Stand-in for the sign-in SDK's nickname screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.nickname

import android.view.View
import androidx.fragment.app.Fragment

open class NicknameFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun b(fragment: NicknameFragment, view: View) = fragment.onClick(view)
    }
}
