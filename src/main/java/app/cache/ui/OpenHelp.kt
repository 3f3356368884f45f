/*
 * A click action that shows an error dialog when StateHolder.failed holds true, and otherwise
 * starts the help screen with startActivity, without a result launcher.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import app.callbacks.ErrorDialogCallback
import app.device.StateHolder
import dialogs.AlertBuilder
import ru.nortebex.app.activities.ActivityHelp

internal class OpenHelp(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // A null value counts as not failed, so the help screen opens.
        if (StateHolder.failed.value == true) {
            AlertBuilder.create(context, ErrorDialogCallback()).show()
        } else {
            context.startActivity(
                Intent(
                    context,
                    ActivityHelp::class.java
                )
            )
        }
    }
}
