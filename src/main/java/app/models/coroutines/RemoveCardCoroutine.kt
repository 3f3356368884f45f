/*
 * Removes a payment card through the API. Loading is set while the request runs, and the success
 * flag is passed to afterRemoved. When removal succeeds, the card's DTO is removed from scope in a
 * separate viewModelScope coroutine.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.model.CardData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import ru.nortebex.app.models.PaymentModel

suspend fun PaymentModel.removeCardCoroutine(removedCard: CardData, afterRemoved: (Boolean) -> Unit) {
    loading.value = true

    val cardId = removedCard.getId()

    api.removeCard(cardId)
        .onEach {
            loading.value = false
            afterRemoved(it.isSuccess())
            if(it.isSuccess()) {
                viewModelScope.launch {
                    scope.remove(removedCard.toDto())
                }
            }
        }
        .catch {
            // Errors only get logged and clear loading; afterRemoved is not called on this path.
            ErrorLogger.log(it, true)
            loading.value = false
        }
        .collect()
}
