/*
 * Colors text fields and text views with the error or default colors, resolving the colors once
 * from the first view's context.
 */
package app.utils2

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ColorCache

object ViewColorUtils {
    @JvmStatic
    fun tintViews(isError: Boolean, vararg views: View){
        // With no views there is no context to read colors from, so it returns early.
        if(views.isEmpty()) return
        val colorId = if(isError) R.color.red_text else R.color.aqua
        val ctx = views.first().context
        val color = ColorCache.fromContext(ctx).getColor(colorId)
        // This may be null; TextInputLayouts then fall back to the single stroke color.
        val colorStateList =
            ContextCompat.getColorStateList(
                ctx,
                if(isError) R.color.selector_error_edit_text
                else R.color.selector_default_edit_text
            )
        // Views other than TextInputLayout and MaterialTextView are left unchanged.
        views.forEach { view ->
            if(view is TextInputLayout)
                if(colorStateList != null) view.setBoxStrokeColorStateList(colorStateList)
                else view.setBoxStrokeColor(color)
            else if(view is MaterialTextView) view.setTextColor(color)
        }
    }
}
