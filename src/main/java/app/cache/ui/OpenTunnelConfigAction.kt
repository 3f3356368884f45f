/*
 * Click action that opens the tunnel config activity through a result launcher, so the launcher's
 * registered callback receives that activity's result.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ru.nortebex.app.activities.ActivityTunnelConfig

/**
 * Lambda that starts `ActivityTunnelConfig` through the activity result launcher.
 */
internal class OpenTunnelConfigAction(
    private val context: Context,
    private val launcher: androidx.activity.result.ActivityResultLauncher<Intent>
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(context, ActivityTunnelConfig::class.java)
        // The null argument passes no ActivityOptionsCompat, which makes this the same as
        // launch(intent).
        launcher.launch(intent, null)
    }
}
