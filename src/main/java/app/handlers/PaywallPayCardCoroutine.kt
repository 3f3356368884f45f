/*
 * Prepares and starts a card payment for a chosen tariff. The discount flag and the tariff set the
 * amount, title and description; payment parameters are built on the IO dispatcher, then
 * PaywallCheckoutCoroutine runs on the main dispatcher with a context localized to the saved
 * locale.
 */
package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall
import ru.evsania.api_module.utils.LocalizedContext
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import app.model.SubscribeTypeInfo
import app.payment2.generateParams

class PaywallPayCardCoroutine: suspend (CoroutineScope) -> Unit
{
    constructor(completion: Continuation<Unit>?, paywall: ActivityPaywall, tariff: SubscribeTypeInfo)
    {
        this.paywall = paywall
        this.tariff = tariff
    }

    val paywall: ActivityPaywall

    val tariff: SubscribeTypeInfo

    override suspend fun invoke(scope: CoroutineScope)
    {
        // With discountApplied, the amount stays 1.0 and both title and description use
        // add_card_title; otherwise the tariff's sum is charged.
        var amt = 1.toDouble()
        if(!paywall.discountApplied){
            amt = tariff.sum.toDouble()
        }
        var title_id = R.string.add_card_title
        var description = paywall.getString(R.string.add_card_title)
        if(!paywall.discountApplied){
            description = paywall.getString(R.string.buy_tariff_description, tariff.months)
            // Zero months means a day-based tariff. For example, months = 0 and days = 7 gives the
            // plural buy_tariff_days string formatted with 7, replacing the months description.
            if(tariff.months == 0){
                title_id = R.string.buy_tariff_title
                description = paywall.resources.getQuantityString(R.plurals.buy_tariff_days,
                    tariff.days, tariff.days)
            } else {
                title_id = R.string.buy_tariff_title
            }
        }
        val title = paywall.getString(title_id)
        val params = withContext(Dispatchers.IO) { generateParams(
            paywall, amt, title, description)
        }
        // A null result from generateParams ends the block silently, with no checkout and no
        // message.
        if(params == null)
        {
            return
        }
        val context: LocalizedContext = LocalizedContext.forSavedLocale(paywall)
        withContext(Dispatchers.Main, PaywallCheckoutCoroutine(null, context, params, paywall))
    }
}
