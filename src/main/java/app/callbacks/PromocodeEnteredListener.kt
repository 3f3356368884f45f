package app.callbacks

import androidx.lifecycle.viewModelScope
import app.models.coroutines.activatePromo
import kotlinx.coroutines.launch
import listeners.OnPromocodeEnteredListener
import ru.nortebex.app.activities.ActivityPromoCode

/**
 * A full promo code typed on the promo code screen is previewed (SubscribeClients/Key_Preview): the
 * block then shows the subscription it gives or why it is refused.
 */
class PromocodeEnteredListener(private val activity: ActivityPromoCode) : OnPromocodeEnteredListener {
    override fun onInput(code: String) {
        val model = activity.promoCodeViewModel
        model.viewModelScope.launch { model.activatePromo(code) }
    }
}
