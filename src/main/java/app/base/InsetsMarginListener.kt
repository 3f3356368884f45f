/*
 * Keeps a container clear of the system bars by storing the bar heights on the activity and
 * setting them as its top and bottom margins.
 */
package app.base

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsMarginListener(private val activity: BaseActivity<*>, private val container: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Zero means not yet recorded; with no bottom bar it stays zero, so the heights are
        // re-read on every call.
        if (activity.bottomMargin == 0) {
            activity.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            activity.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        }
        // This cast fails unless the container's parent gives it margin layout params.
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            activity.topMargin,
            params.rightMargin,
            activity.bottomMargin
        )

        container.layoutParams = params
        return insets
    }
}
