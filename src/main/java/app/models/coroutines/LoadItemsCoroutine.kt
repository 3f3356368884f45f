/*
 * Checks the server's client-cards update marker and, only when it is non-blank and differs from
 * the stored one, stores it and downloads the cards, handing them to savePayment in a separate
 * coroutine. Every path, including failures and exceptions, passes true to onResult, so the
 * callback marks completion rather than success.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import ru.nortebex.app.models.PaymentModel
import utils.WorkUtils

class LoadItemsCoroutine(
    private val model: PaymentModel,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun run() {
        model.apiModule.getClientCardsLastUpdate()
            .onEach { response ->
                if (!response.isSuccess) {
                    onResult(true)
                    return@onEach
                }
                // A null marker is treated as blank and ends the run.
                val lastModifyClientCards = response.data ?: ""
                if (lastModifyClientCards.isBlank()) {
                    onResult(true)
                    return@onEach
                }
                // Cards are only reloaded when the stored last-update marker differs
                if (lastModifyClientCards == model.cardStore.get().lastModifyClientCards) {
                    onResult(true)
                    return@onEach
                }
                // The marker is saved before the cards are fetched, so if that fetch fails, the
                // next run finds no change and skips reloading.
                model.cardStore.applySettings {
                    this.lastModifyClientCards = lastModifyClientCards
                }
                model.apiModule.getClientCards()
                    .onEach { cardsResponse ->
                        if (cardsResponse.isSuccess) {
                            // onResult fires before the cards are saved, and run does not wait for
                            // the launched save.
                            onResult(true)
                            val cards = cardsResponse.data ?: emptyList()
                            WorkUtils.scopeOf(model).launch {
                                savePayment(model, cards)
                            }
                        } else {
                            onResult(true)
                        }
                    }
                    .catch { e ->
                        ErrorLogger.log(e, true)
                        onResult(true)
                    }
                    .collect()
            }
            .catch { e ->
                ErrorLogger.log(e, true)
                onResult(true)
            }
            .collect()
    }
}
