/*
 * Deletes a stored card on the IO dispatcher and then reloads the card list through the model, so
 * the list reflects the removal.
 */
package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.database.repo.PaymentRemoveCoroutine
import app.model.CardData
import ru.nortebex.app.models.PaymentModel

internal suspend fun RemoveCoroutine(model: PaymentModel, data: CardData) {
    withContext(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            PaymentRemoveCoroutine(model.scope, data.toRoomData())
        }
        // Перезагружаем список
        model.loadCards()
    }
}
