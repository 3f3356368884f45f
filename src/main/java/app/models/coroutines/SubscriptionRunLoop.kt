/*
 * Repeatedly refreshes the subscription on the IO dispatcher while model.isProcessing stays true,
 * waiting RetrySettings.retryDelayMs between attempts.
 */
package app.models.coroutines

import app.device.RetrySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel

class SubscriptionRunLoop(
    private val model: SubscriptionModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            while (true) {
                // The flag is checked before each refresh, so clearing it stops the loop after the
                // current delay, and if it is already false, no refresh happens.
                if (!model.isProcessing) {
                    break
                }
                ensureActive()
                SubscriptionModel.refresh(model, 1)
                delay(RetrySettings.retryDelayMs)
            }
        }
    }
}

/** SubscriptionRunLoop as the main screen's lifecycle observer starts it on resume. */
suspend fun runSubscriptionLoop(model: SubscriptionModel) = SubscriptionRunLoop(model).run()
