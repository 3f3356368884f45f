/*
 * Replaces all stored cards with the given list on the IO dispatcher by clearing the store,
 * inserting the converted cards, then reloading them.
 */
package app.models.coroutines

import app.model.CardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.PaymentModel

suspend fun savePayment(model: PaymentModel, cards: List<CardData>) {
    withContext(Dispatchers.IO) {
        model.scope.removeAll()
        val entities = cards.map { it.toDto() }
        val params = entities
        model.scope.insert(params)
        model.loadCards()
    }
}
