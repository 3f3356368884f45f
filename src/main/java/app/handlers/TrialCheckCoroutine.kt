/*
 * Returns a suspend block that runs the paywall's trial check on the main dispatcher, whatever
 * scope invokes it.
 */
package app.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityPaywall

fun ActivityPaywall.hasTrialVersionBlock(): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        withContext(Dispatchers.Main) { checkTrialVersion() }
    }
}
