/*
 * Opens the Play Store web page for this package, building the intent on Main and starting it on
 * the caller's dispatcher.
 */
package app.utils2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RateAppWebLauncher {
    suspend fun start(context: Context) {
        val intent = withContext(Dispatchers.Main) {
            RateIntentFactory.create(context, "https://play.google.com/store/apps/details")
        }
        context.startActivity(intent)
    }
}
