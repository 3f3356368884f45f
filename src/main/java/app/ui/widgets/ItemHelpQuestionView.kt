/*
 * A help-screen question row inflated from item_help_question into this RelativeLayout; it exposes
 * its title, arrow and container views and lets callers show or hide the divider.
 */
package app.ui.widgets

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.textview.MaterialTextView
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityHelp

class ItemHelpQuestionView(context: ActivityHelp) : RelativeLayout(context, null, 0) {
    /**
     * This block must stay above the view properties, because initializers run in order and the
     * lookups would otherwise find nothing and throw.
     */
    init {
        inflate(context, R.layout.item_help_question, this)
    }

    val container = findViewById<View>(R.id.container)!!
    val titleView = findViewById<MaterialTextView>(R.id.title)!!
    private val divider = findViewById<View>(R.id.divider)!!
    val arrow = findViewById<View>(R.id.arrow) as ImageView

    /**
     * Clicks are attached to the inner container, not to this root layout.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        container.setOnClickListener(l)
    }

    fun setTitle(stringResId: Int) {
        titleView.setText(stringResId)
    }

    fun setTitle(title: String) {
        this.titleView.text = title
    }

    fun setShowDivider(isShowDivider: Boolean) {
        divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE
    }
}
