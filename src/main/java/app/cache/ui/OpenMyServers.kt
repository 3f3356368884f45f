/*
 * A click action that opens the my-servers screen through the result launcher on every call, with
 * no StateHolder.failed check like the one OpenAllServers and OpenHelp make.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ru.nortebex.app.activities.ActivityMyServers

internal class OpenMyServers(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        val myServersIntent = Intent(context, ActivityMyServers::class.java)
        // Null options mean the launch uses default activity options.
        launcher.launch(myServersIntent, null)
    }
}
