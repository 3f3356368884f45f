/*
 * Pairs an authorization value with the body for the cards-with-purchase request.
 */
package app.payment

import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody

data class GetListOfCardsWithPurchaseUseCaseRequestParams(
    val authorization: String,
    val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody
)
