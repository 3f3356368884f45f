// Stand-in for the sign-in SDK's QR sign-in failure screen (ru.evtatia.sdk.auth.qrAuth.failure, not
// served): no screen of the app opens it; only its button handler, which the app's shared click
// listener calls (b), is here: it closes the screen.
package ru.evtatia.sdk.auth.qrAuth.failure

import android.view.View
import androidx.fragment.app.Fragment

open class QrAuthFailureFragment : Fragment() {
    companion object {
        @JvmStatic
        fun b(fragment: QrAuthFailureFragment, view: View?) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
