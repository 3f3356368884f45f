// Stand-in for an R8-shortened widget of the SDK UI kit (ru.evtatia.sdk.gui.widget.c_2, not served):
// only the click entry app.payment.ViewClickListener calls; a tap runs the widget's action.
package ru.evtatia.sdk.gui.widget

import android.view.View

open class c_2(private val action: (View) -> Unit = {}) {
    companion object {
        @JvmStatic
        fun c(widget: c_2, view: View) = widget.action(view)
    }
}
