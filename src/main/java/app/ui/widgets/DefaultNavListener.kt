package app.ui.widgets

import android.view.View

/** SearchAppBar's nav click until a screen sets its own with setOnNavClick: it does nothing. */
class DefaultNavListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
