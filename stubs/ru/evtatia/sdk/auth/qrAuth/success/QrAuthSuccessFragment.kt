// Stand-in for the sign-in SDK's QR sign-in success screen (ru.evtatia.sdk.auth, not served): only the click
// entries the app's shared click listeners call; the click goes to the fragment's own onClick.
package ru.evtatia.sdk.auth.qrAuth.success

import android.view.View
import androidx.fragment.app.Fragment

open class QrAuthSuccessFragment : Fragment() {
    open fun onClick(view: View) {}

    companion object {
        @JvmStatic
        fun b(fragment: QrAuthSuccessFragment, view: View) = fragment.onClick(view)

        @JvmStatic
        fun c(fragment: QrAuthSuccessFragment, view: View) = fragment.onClick(view)
    }
}
