package app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * Base of the app's compound views (ProfileItem, SubscriptionBlock, PromocodeBlock, SearchAppBar):
 * a FrameLayout that inflates its own layout and looks up its children.
 */
open class ViewBase(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    fun <T : View> findView(@IdRes id: Int): T = requireViewById<T>(id)

    fun findChild(@IdRes id: Int): View = requireViewById<View>(id)

    fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)
}
