package app.handlers

import ru.nortebex.app.activities.ActivityAboutApp

/**
 * A suspend shortcut that calls the activity's onClickSettings with a null argument.
 */
internal suspend fun ActivityAboutApp.onClickSettings() {
    this.onClickSettings(null)
}
