/*
 * Adds a flow error handler that logs the exception, clears the subscription model's processing
 * flag and reports false to the callback.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import app.logging.Loggable
import ru.nortebex.app.models.SubscriptionModel

fun <T> Flow<T>.catching(model: SubscriptionModel, callback: suspend (Boolean) -> Unit): Flow<T> =
        catch { e ->
            Loggable.log(e, true)
            model.isProcessing = false
            callback(false)
        }
