/*
 * Pays for a subscription plan with the chosen card, then continues the user's subscription on the
 * server, and reports the outcome through a boolean callback and the model's loading and title
 * live data. invoke turns on loading and collects the payment flow. handleResult receives each
 * emitted PaymentError and either shows its message or uses its token for a second API call. That
 * second call also passes the plan's months only when autoPayment is set.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.model.CardData
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.payment.PaymentError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.SubscriptionModel

class ContinueSubscriptionJob(
    private val model: SubscriptionModel,
    private val payforSubscriptionType: SubscribeTypeInfo,
    private val selectedCard: CardData,
    private val callback: ((success: Boolean) -> Unit),
    private val autoPayment: Boolean,
    private val userSubscriptionInfo: UserSubscriptionInfo,
) {
    /**
     * Suspends until the payment flow finishes, including any continuation call, because
     * handleResult collects that inner flow itself.
     */
    suspend operator fun invoke() {
        model.loadingLiveData.postValue(true)
        val cardId = selectedCard.getCardIdent()
        val api = model.api

        api.payForSubscription(payforSubscriptionType, cardId)
            .onEach { it ->
                handleResult(it)
            }
            .catch {
                // A failing payment flow only logs the error and clears loading; the callback is
                // not called on this path.
                ErrorLogger.log(it, true)
                model.loadingLiveData.postValue(false)
            }
            .collect()
    }

    // Continues the subscription with the payment token, either recurring or once.
    private suspend fun handleResult(it: PaymentError?) {
        // A null result counts as failure, while a non-null PaymentError with no message is the
        // success case that carries the payment token.
        if (it != null) {
            if (it.message != null) {
                model.titleLiveData.postValue(it.message)
                callback.invoke(false)
                model.loadingLiveData.postValue(false)
            } else {
                val api = model.api
                val subscriptionId = userSubscriptionInfo.id
                val cardsPaymentsId = selectedCard.getCardIdent()
                val paymentCardId = selectedCard.getId()
                val paymentId = it.token
                val amount = payforSubscriptionType.sum.toDouble()
                // With autoPayment the plan's months are passed as well; otherwise the call takes
                // the same arguments without them.
                if (autoPayment) {
                    val payforSubscriptionTime = payforSubscriptionType.months
                    api.continueSubscription(
                        subscriptionId,
                        payforSubscriptionTime,
                        paymentCardId,
                        cardsPaymentsId,
                        paymentId,
                        amount
                    )
                        .onEach {
                            // Any emitted value counts as success; its content is not checked.
                            callback.invoke(true)
                            model.loadingLiveData.postValue(false)
                        }
                        .catch {
                            // A failed continuation is logged and reported as false, so the caller
                            // hears about it even after the payment went through.
                            ErrorLogger.log(it, true)
                            callback.invoke(false)
                            model.loadingLiveData.postValue(false)
                        }.collect()
                } else {
                    api.continueSubscription(
                        subscriptionId,
                        paymentCardId,
                        cardsPaymentsId,
                        paymentId,
                        amount
                    )
                        .onEach {
                            callback.invoke(true)
                            model.loadingLiveData.postValue(false)
                        }
                        .catch {
                            ErrorLogger.log(it, true)
                            callback.invoke(false)
                            model.loadingLiveData.postValue(false)
                        }.collect()
                }
            }
        } else {
            // No result object means the payment did not succeed, so a fixed title is posted and
            // the callback gets false.
            model.titleLiveData.postValue("5")
            callback.invoke(false)
            model.loadingLiveData.postValue(false)
        }

    }
}
