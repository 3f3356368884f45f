package app.utils2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RateAppMarketLauncher {
    suspend fun start(context: Context) {
        // The Intent is built on the main thread, and startActivity runs on the caller's
        // dispatcher.
        val intent = withContext(Dispatchers.Main) {
            RateIntentFactory.create(context, "market://details")
        }
        context.startActivity(intent)
    }
}
