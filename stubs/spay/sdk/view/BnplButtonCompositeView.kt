// Stand-in for the SberPay SDK's BNPL button view (spay.sdk.view, not served): only the click entry
// that app.handlers.ClickRouter calls; the click goes to the view's own onButtonClick.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class BnplButtonCompositeView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    open fun onButtonClick(view: View) {}

    companion object {
        @JvmStatic
        fun a(button: BnplButtonCompositeView, view: View) = button.onButtonClick(view)
    }
}
