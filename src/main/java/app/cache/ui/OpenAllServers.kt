/*
 * A click action that shows an error dialog when the failed state is set, and otherwise opens the
 * all-servers screen through the given result launcher. Any result from that screen goes to the
 * callback the launcher was registered with.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.callbacks.ErrorDialogCallback
import app.device.StateHolder
import dialogs.AlertBuilder
import ru.nortebex.app.activities.ActivityAllServers

internal class OpenAllServers(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        // Only an explicit true blocks navigation; a false or null value opens the screen.
        if (StateHolder.failed.value == true) {
            AlertBuilder.create(context, ErrorDialogCallback()).show()
        } else {
            launcher.launch(
                Intent(
                    context,
                    ActivityAllServers::class.java
                ), null
            )
        }
    }
}
