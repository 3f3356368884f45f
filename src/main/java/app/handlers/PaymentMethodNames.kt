package app.handlers

import app.model.CardData
import app.models.coroutines.removeCardCoroutine
import ru.nortebex.app.models.PaymentModel

/** removeCardCoroutine with the answer's callback first, as PaymentMethodSelection calls it. */
suspend fun PaymentModel.removeCardContinuation(afterRemoved: (Boolean) -> Unit, card: CardData) =
    removeCardCoroutine(card, afterRemoved)
