package app.payments

import android.content.Context
import app.payment2.generateParams
import kotlinx.coroutines.CoroutineScope
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

/**
 * The block that builds a payment's parameters (generateParams: roubles, bank card, card saved),
 * as StartPayCoroutine runs it; null while another checkout was asked for within 1.5 s.
 */
fun GenerateUniqID(
    totalCost: Double,
    context: Context,
    title: String,
    description: String,
): suspend CoroutineScope.() -> PaymentParameters? = { generateParams(context, totalCost, title, description) }
