/*
 * Opens the answer screen for one FAQ item with a shared-element transition. It records a click
 * metric, pairs the row's container with the transition name from resources, and passes the item
 * under "FAQ_ITEM".
 */
package app.handlers

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import app.ui.widgets.ItemHelpQuestionView
import app.model.FaqItem
import app.utils2.MetricsReporter
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityHelp
import ru.nortebex.app.activities.ActivityHelpInfo

class FaqItemClickListener(
    private val activity: ActivityHelp, private val itemView: ItemHelpQuestionView,
    private val faqItem: FaqItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        MetricsReporter.reportClickEvent("Инициация открытия карточки с ответом на вопрос")
        // The scene transition animates only if the opened screen gives its view this same
        // transition name.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            itemView.container, activity.getString(R.string.animation_notification_container)
        )
        val intent = Intent(activity, ActivityHelpInfo::class.java)
        intent.putExtra("FAQ_ITEM", faqItem)
        activity.startActivity(intent, options.toBundle())
    }
}
