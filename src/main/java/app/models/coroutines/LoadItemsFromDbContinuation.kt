/*
 * Reads all stored card rows from model.scope on the IO dispatcher and converts each one to
 * CardData before passing the list to model.paymentResult.
 */
package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.CardData
import ru.nortebex.app.models.PaymentModel

internal class LoadItemsFromDbContinuation(private val model: PaymentModel){
    suspend operator fun invoke(){
        withContext(Dispatchers.IO){
            val items = withContext(Dispatchers.IO) {
                model.scope.getAll()
            }
            model.paymentResult.k(
                items.map {
                    CardData(
                        id = it.id,
                        _cardLastNum = it.cardLastNum,
                        _clientPayCardTypeEN = it.clientPayCardTypeEN,
                        _clientPayCardTypeID = it.clientPayCardTypeID, _clientPayCardTypeRU = it.clientPayCardTypeRU, flagMainCard = it.flagMainCard, _cardIdent = it.cardIdent
                    )
                }
            )
        }

    }
}
