/*
 * Checks a promo code through the API flow and passes the outcome to the model's loading,
 * promoResult and attemptCount values. The class runs the same check as a suspend block over a
 * CoroutineScope.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.PromoCodeModel
import ru.evsania.api_module.modules.checkPromocode

suspend fun PromoCodeModel.activatePromo(promo: String) {
    loading.i(true)
    // Resetting to 0 first means a code left over from an earlier check is replaced before this
    // request starts.
    attemptCount.i(0)
    apiModule.checkPromocode(promo)
        .onEach { res ->
            loading.i(false)
            promoResult.i(res.data)
            val statusCode = res.code
            // Server response codes are mapped to the result codes observed by the UI
            when {
                statusCode == -200L -> attemptCount.i(-200)
                statusCode == -1001L -> attemptCount.i(300)
                statusCode == 200L -> attemptCount.i(200)
                statusCode == 500L -> attemptCount.i(500)
            }
        }
        .catch { ex ->
            ErrorLogger.log(ex, true)
            loading.i(false)
            // -100 marks a thrown error, distinct from every mapped server code.
            attemptCount.i(-100)
        }
        .collect()
}

/** [activatePromo] as the block the renewal screen's promo callback launches. */
class PromoCodeCheckContinuation(
    private val model: PromoCodeModel,
    private val promo: String,
    completion: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = model.activatePromo(promo)
}
