// Stand-in for the payment SDK's dialog top bar (ru.evtatia.sdk.kassa, not served): only the click
// entry the shared click listeners call; a tap hands the view to the bar's close callback.
package ru.evtatia.sdk.kassa.payments.ui

import android.view.View

object DialogTopBar {
    @JvmStatic
    fun b(onClose: (View) -> Unit, view: View) = onClose(view)
}
