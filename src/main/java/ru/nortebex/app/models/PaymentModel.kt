/*
 * Runs the card screen: it checks a pending card payment, registers the paid card with the API and
 * keeps the list of cards shown. checkSavedData polls addCardFromCache. In cache mode it hands a
 * succeeded payment to addCard. The card coroutines receive this model and reach the API through
 * apiModule. paymentResult holds the shown cards, and removeCard narrows it locally once the
 * server confirms a delete. loadCards runs when the model is created.
 */
package ru.nortebex.app.models

import androidx.lifecycle.viewModelScope
import app.models.coroutines.BaseViewModel
import app.models.coroutines.PaymentAddCardErrorHandler
import app.models.coroutines.PaymentAddCardToApi
import app.models.coroutines.LoadItemsCoroutine
import app.models.coroutines.LoadItemsFromDbContinuation
import app.models.coroutines.removeCardCoroutine
import app.models.coroutines.updateCardSelection
import app.model.CardData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.vpn.SafeListLiveData
import app.logging.ErrorLogger
import app.payment.PaymentError
import app.database.repo.PaymentRepoWrapper
import ru.evsania.api_module.modules.ApiModule
import utils.LocaleHolder
import app.utils.WorkScheduler

class PaymentModel constructor(
    val api: ApiModule,
    val scope: PaymentRepoWrapper,
    val cardStore: LocaleHolder,
    val cardRepository: WorkScheduler,
) : BaseViewModel() {
    /**
     * Each emission of addCardFromCache is judged by success together with status "succeeded".
     * Anything else is either retried or reported with its error code.
     */
    fun checkSavedData(
        isCacheMode: Boolean,
        onResult: (Boolean, String, PaymentError?) -> Unit,
    ) {
        viewModelScope.launch {
            loading.i(true)
            api.addCardFromCache().onEach {
                if (it.success && it.status == "succeeded") {
                    // Receipt generation is queued for the payment id in both modes, before the
                    // card is added or reported.
                    cardRepository.enqueueReceiptGeneration(it.id, false)
                    if (isCacheMode) {
                        addCard(it) { result -> onResult(result, "", it) }
                    } else {
                        onResult(true, "", it)
                    }
                    return@onEach loading.i(false)
                } else {
                    val error = it.errorCode
                    if (error.isNullOrBlank()) {
                        // A null or blank error code counts as not ready yet. After 1500 ms a
                        // fresh checkSavedData launches its own coroutine and polls again, and
                        // nothing limits the number of rounds.
                        delay(1500)
                        return@onEach checkSavedData(isCacheMode, onResult)
                    } else {
                        // Code "3" is retried the same way, while any other code ends polling with
                        // onResult(false, code, null).
                        when (error) {
                            "3" -> {
                                delay(1500)
                                checkSavedData(isCacheMode, onResult)
                            }
                            else -> {
                                onResult(false, error, null)
                                loading.i(false)
                            }
                        }
                    }
                }
            }.catch {
                // A failing flow is logged, but onResult is not called.
                ErrorLogger.log(it, true)
                loading.i(false)
            }.collect()
        }
    }

    /**
     * Registers the card from the payment method using its first six and last four digits, the
     * method id, the payment id and the amount 1.0. block goes to PaymentAddCardToApi, and the
     * error handler receives this model.
     */
    private suspend fun addCard(paymentResponse: PaymentError, block: (Boolean) -> Unit) {
        loading.i(true)
        val info = paymentResponse.paymentMethod
        api.addCardToApi(
            info.card.first6,
            info.id,
            info.card.last4,
            paymentResponse.id,
            1.0
        ).onEach(PaymentAddCardToApi(null, block, this)).catch(PaymentAddCardErrorHandler(null, this)).collect()
    }

    val paymentResult = SafeListLiveData<CardData>(null)

    // Sends the card just paid with to the API, as addCard does.
    suspend fun confirmCard(paymentResponse: PaymentError, block: (Boolean) -> Unit) = addCard(paymentResponse, block)

    // The name the card coroutines use for the API client.
    val apiModule: ApiModule get() = api

    /**
     * Cards are requested as soon as the model exists, so the screen does not need to ask for
     * them.
     */
    init {
        loadCards()
    }

    fun loadCards() {
        viewModelScope.launch { LoadItemsFromDbContinuation(this@PaymentModel)() }
    }

    /**
     * Deletes the card on the server (Card_Del); once the server agrees it leaves the shown list at
     * once, while removeCardCoroutine drops it from the stored cards.
     */
    fun removeCard(card: CardData) {
        viewModelScope.launch {
            // Only a confirmed removal filters the card out by id, and a null list is treated as
            // empty.
            removeCardCoroutine(card) { removed ->
                if (removed) paymentResult.k(paymentResult.value.orEmpty().filter { it.getId() != card.getId() })
            }
        }
    }

    /** Makes the card the main one on the server (Set_MainCard); a failure is only logged. */
    fun selectCard(card: CardData) {
        viewModelScope.launch { updateCardSelection(this@PaymentModel, card) }
    }

    companion object {
        @JvmStatic
        fun reloadSavedCards(model: PaymentModel) {
            model.loadCards()
            model.viewModelScope.launch {
                LoadItemsCoroutine(model) { }.run()
            }
        }

    }
}
