/*
 * Sends entered promo codes to a check coroutine running in the promo code model's
 * `viewModelScope`.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import app.listeners.InputListener
import app.models.coroutines.PromoCodeCheckContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

class PromoCodeCallback(
    val activity: ActivitySubscriptionRenewal
) : InputListener {
    @Suppress("UNCHECKED_CAST")
    override fun onInput(code: String) {
        val model = activity.promoCodeModel
        model.viewModelScope.launch(
            block = PromoCodeCheckContinuation(model, code, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
