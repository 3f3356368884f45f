/*
 * Rebuilds the help question list from scratch. It clears the container, then appends one row per
 * FaqItem in order, titled in Russian or English according to mainLocale, coloured for dark or
 * light theme, and wired to FaqItemClickListener.
 */
package app.handlers

import android.content.res.ColorStateList
import app.model.FaqItem
import app.ui.binding.ActivityHelpBinding
import app.ui.widgets.ItemHelpQuestionView
import app.theme.ThemeEngine
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityHelp

/**
 * Displays the list of faq items
 */
suspend fun CoroutineScope.helpPopulateCoroutine(
    help: ActivityHelp, activityToShow: List<FaqItem>, mainLocale: Boolean) {
    (help.binding as ActivityHelpBinding).questionsContainer.removeAllViews()
    for (i in activityToShow.indices) {
        val item = activityToShow[i]
        val pair = if (mainLocale) item.nameRu else item.nameEn
        
        val view = ItemHelpQuestionView(help)
        view.setTitle(pair)
        // For three items, rows 0 and 1 get a divider, and row 2 (the last index) does not.
        view.setShowDivider(i != activityToShow.lastIndex)
        
        val textColor: Int
        // -1 is opaque white as a colour int. In the light theme the background stays white with
        // the default text colour; in the dark theme the text is white on dark_auth_content.
        var backColor = -1
        
        if (help.themeEngine.isDarkTheme()) {
            textColor = -1
            backColor = view.context.getColor(R.color.dark_auth_content)
            
        }
        else
            textColor = view.context.getColor(R.color.default_text_color)
        
        ThemeEngine.BackgroundTinter.applyTint(view.container, backColor)
        view.titleView.setTextColor(textColor)
        // The arrow uses the same tint as the title.
        view.arrow.imageTintList = ColorStateList.valueOf(textColor)
        view.setOnClickListener(FaqItemClickListener(help, view, item))
        (help.binding as ActivityHelpBinding).questionsContainer.addView(view)
    }
}
