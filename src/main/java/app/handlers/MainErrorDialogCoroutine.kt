/*
 * Shows a cannot-connect alert on the main activity when run as a coroutine block. Both variants
 * share the same title, message and close button; only the positive button differs, chosen from
 * Connection.failedAttempts.
 */
package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMain
import app.connection.Connection
import dialogs.AlertBuilder

class MainErrorDialogCoroutine : suspend (CoroutineScope) -> Unit {
    constructor(completion: Continuation<Unit>?, activity: ActivityMain) {
        this.activity = activity
    }

    val activity: ActivityMain

    override suspend fun invoke(scope: CoroutineScope) {
        // Example: with 2 failed attempts the user gets a try-again button wired to
        // MainErrorCallback; from 3 on, that button opens support chat through OpenChatCallback
        // instead.
        if(Connection.failedAttempts >= 3){
            AlertBuilder(activity).apply {
                setTitle(R.string.cannot_connect)
                setMessage(R.string.cannot_connect_message)
                setPositiveButton(R.string.write_to_support, OpenChatCallback(activity))
                setNegativeButton(R.string.close_mes)
            }.show()
        }
        else{
            AlertBuilder(activity).apply {
                setTitle(R.string.cannot_connect)
                setMessage(R.string.cannot_connect_message)
                setPositiveButton(R.string.try_again, MainErrorCallback(activity))
                setNegativeButton(R.string.close_mes)
            }.show()
        }
    }
}
