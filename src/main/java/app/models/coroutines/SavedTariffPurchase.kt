/*
 * Pays for a subscription tariff with a saved card, then confirms the tariff purchase against that
 * payment. purchase() sends the payment request and passes each emitted result to
 * SavedTariffPurchaseHandler. A result with an error message ends the attempt. A non-null result
 * with no message triggers receipt generation and then the trial or regular buy call. A null
 * result only stops loading. Exceptions from either request go to SavedTariffPurchaseError, which
 * reports false to the callback and clears the model's loading flag.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.payment.PaymentError
import app.model.CardData
import app.model.SubscribeTypeInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.SubscriptionModel

internal class SavedTariffPurchase(
    private val model: SubscriptionModel,
    private val tariff: SubscribeTypeInfo,
    private val trial: Boolean,
    private val option: CardData,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun purchase() {
        var deviceTitle = model.getDeviceTitle(tariff)
        var amount = tariff.sum.toDouble()

        // A trial purchase appends a suffix to the title and charges 1.0 instead of the tariff
        // sum, so a sum of 299 is charged as 1.0.
        if (trial) {
            deviceTitle += " триал"
            amount = 1.0
        }

        model.apiModule.payForSubscription(
            amount,
            deviceTitle,
            option.getCardIdent(),
        )
            .onEach(
                SavedTariffPurchaseHandler(callback, model, tariff, option, trial),
            )
            .catch(SavedTariffPurchaseError(callback, model))
            .collect()
    }

    internal class SavedTariffPurchaseHandler(
        private val callback: (Boolean) -> Unit,
        private val model: SubscriptionModel,
        private val tariff: SubscribeTypeInfo,
        private val option: CardData,
        private val trial: Boolean,
    ) : suspend (PaymentError?) -> Unit {
        /**
         * The order of checks matters: a non-null error message wins over the payment id, so the
         * buy call runs only for a result whose message is null.
         */
        override suspend fun invoke(paymentError: PaymentError?) {
            val errorMessage = paymentError?.getErrorMessage()
            if (errorMessage != null) {
                model.titleLiveData.postValue(errorMessage)
                callback(false)
                model.loading.postValue(false)
                return
            }

            if (paymentError != null) {
                model.resources.enqueueReceiptGeneration(paymentError.getPaymentId(), false)
                // The adapter lets the plain callback be passed where subscriptionPay takes a
                // suspend callback.
                val callbackAdapter = SuspendCallbackAdapter(callback)
                // The trial buy call repeats the 1.0 charged above and the regular one repeats
                // tariff.sum, so each confirms the amount that was paid.
                if (trial) {
                    model.apiModule.buyTariffWithTrialSaved(
                        tariff.id,
                        option.getId(),
                        option.getCardIdent(),
                        paymentError.getPaymentId(),
                        1.0,
                    )
                        .onEach { it.subscriptionPay(callbackAdapter, model) }
                        .catch(SavedTariffPurchaseError(callback, model))
                        .collect()
                } else {
                    model.apiModule.buyTariffSaved(
                        tariff.id,
                        option.getId(),
                        option.getCardIdent(),
                        paymentError.getPaymentId(),
                        tariff.sum.toDouble(),
                    )
                        .onEach { it.subscriptionPay(callbackAdapter, model) }
                        .catch(SavedTariffPurchaseError(callback, model))
                        .collect()
                }
            } else {
                model.loading.postValue(false)
            }
        }
    }

    internal class SuspendCallbackAdapter(private val callback: (Boolean) -> Unit) : suspend (Boolean) -> Unit {
        override suspend fun invoke(value: Boolean) {
            callback(value)
        }
    }

    internal class SavedTariffPurchaseError(
        private val callback: (Boolean) -> Unit,
        private val model: SubscriptionModel,
    ) : suspend (FlowCollector<*>, Throwable) -> Unit {
        /**
         * The collector is not used and nothing is emitted after a failure; the error is logged
         * and the purchase is reported as failed.
         */
        override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
            ErrorLogger.log(error, true)
            callback(false)
            model.loading.postValue(false)
        }
    }
}
