package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.database.repo.PaymentGetAllCoroutine
import app.model.CardData
import ru.nortebex.app.models.PaymentModel

internal class LoadItemsFromDbContinuation(private val model: PaymentModel){
    /**
     * Reads the stored cards on the IO dispatcher and publishes them through paymentResult as
     * CardData, copying each field one to one; an empty table publishes an empty list.
     */
    suspend operator fun invoke(){
        withContext(Dispatchers.IO){
            val items = withContext(Dispatchers.IO) {
                PaymentGetAllCoroutine(model.cardRepository)(this)
            }
            model.paymentResult.i(
                items.map {
                    CardData(
                        id = it.id,
                        cardLastNum = it.cardLastNum,
                        clientPayCardTypeEN = it.clientPayCardTypeEN,
                        clientPayCardTypeID = it.clientPayCardTypeID, clientPayCardTypeRU = it.clientPayCardTypeRU, flagMainCard = it.flagMainCard, cardIdent = it.cardIdent
                    )
                }
            )
        }

    }
}
