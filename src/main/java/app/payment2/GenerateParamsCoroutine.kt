/*
 * Builds the payment parameters for a bank-card checkout in roubles. It reads the shop credentials
 * from the loaded config and switches to the dev credentials when the dev resource flag is set. A
 * shared flag on LooperUtil throttles the calls: a call that finds the flag set returns null, and
 * a successful build sets the flag and schedules its reset 1500 ms later.
 */
package app.payment2

import android.content.Context
import app.device.LooperUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.utils.FileUtilsFactory
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import java.math.BigDecimal
import java.util.Currency

/**
 * Length in milliseconds of the window after a build during which further calls return null.
 */
private const val TIMEOUT = 1500L
// Конструктор параметров оплаты
suspend fun generateParams(context: Context, totalCost: Double, title : String, description: String): PaymentParameters? {
    return withContext(Dispatchers.IO) {
        var params: PaymentParameters? = null
        // For example, calls at 0 ms and 800 ms yield parameters and then null, and a call at 1600
        // ms builds again.
        if(!LooperUtil.initialized) {
            val config = FileUtilsFactory.getInstance(context).loadConfig()
            var sdkKey = config.prodSdkKey
            var shopId = config.prodShopId
            val paymentMethodBankCard = setOf(PaymentMethodType.BANK_CARD)
            // В dev-сборке используются тестовые ключи
            if (context.resources.getBoolean(R.bool.is_dev)) {
                sdkKey = config.devSdkKey
                shopId = config.devShopId
            }
            params = PaymentParameters(
                Amount(BigDecimal.valueOf(totalCost), Currency.getInstance("RUB")),
                title,
                description,
                sdkKey,
                shopId,
                SavePaymentMethod.ON,
                paymentMethodBankCard,
            )
            LooperUtil.initialized = true
            // The reset runs in a fresh scope, so it is not cancelled together with the calling
            // coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                delay(TIMEOUT)
                LooperUtil.initialized = false
            }
        }
        params
    }
}
