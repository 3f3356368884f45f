/*
 * Writes a notification's title and subtitle into the open-notification screen's views when run as
 * a coroutine block. The constructor only stores the activity and the strings; the views are
 * untouched until invoke runs, which has to happen on the main thread.
 */
package app.handlers

import app.ui.binding.ActivityNotificationOpenBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.activities.ActivityNotificationOpen

class NotificationOpenDataCoroutine : suspend (CoroutineScope) -> Unit {

    constructor(
        completion: Continuation<Unit>?,
        activity: ActivityNotificationOpen,
        title: String,
        subtitle: String
    ) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
    }

    val activity: ActivityNotificationOpen

    val title: String

    val subtitle: String

    override suspend fun invoke(scope: CoroutineScope) {
        (activity.binding as ActivityNotificationOpenBinding).titleView.text = title
        (activity.binding as ActivityNotificationOpenBinding).subtitleView.text = subtitle
    }
}
