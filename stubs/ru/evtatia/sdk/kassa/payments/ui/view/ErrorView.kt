// Stand-in for the payment SDK's error view (ru.evtatia.sdk.kassa, not served): only the click entry
// the shared click listeners call; a tap runs the view's retry callback.
package ru.evtatia.sdk.kassa.payments.ui.view

import android.view.View

object ErrorView {
    @JvmStatic
    fun f(onRetry: () -> Unit, view: View) = onRetry()
}
