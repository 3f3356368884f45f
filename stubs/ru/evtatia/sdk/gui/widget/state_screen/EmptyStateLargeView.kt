// Stand-in for the SDK UI kit's large empty-state view (ru.evtatia.sdk.gui, not served): only the
// click entry app.ui.clicks.ClickRouter calls; a tap runs the view's button action.
package ru.evtatia.sdk.gui.widget.state_screen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class EmptyStateLargeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** What the state's button does. */
    var onButtonClick: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun b(view: EmptyStateLargeView, clicked: View) {
            view.onButtonClick?.invoke()
        }
    }
}
