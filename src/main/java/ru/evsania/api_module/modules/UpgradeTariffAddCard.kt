/*
 * Builds a cold Flow for a tariff upgrade that also registers a new card. When the Flow is
 * collected, it fetches a token, builds the add-new-card upgrade URL and assembles the JSON body
 * by hand. The body is posted with auth headers, and the one parsed response is emitted. The call
 * pattern matches upgradeTariff, but this function adds the card fields.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import http.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import utils.ApiUrls

fun ApiModule.upgradeTariffAddCard(
    currentSubscribeClientId: Int,
    newSubscribeTypeId: Int,
    clientPayCardType: String,
    cardIdent: String,
    cardLastNum: String,
    paymentIdent: String,
    summ: Double
): Flow<BaseApiResponse<String>> = flow {
    val token = fetchToken()
    val url = ApiUrls.build(token, "ClientPayCards/UpgradeTarif_AddNewCard")
    
    // Формируем JSON тело запроса с параметрами UpgradeTariffAddCard
    // (строковые значения экранируются через gson)
    val json = "{ \"current_Subscribe_ClientID\": $currentSubscribeClientId, \"new_Subscribe_TypeID\": $newSubscribeTypeId" +
        ", \"clientPay_Card_Type\": ${gson.toJson(clientPayCardType)}, \"cardIdent\": ${gson.toJson(cardIdent)}" +
        ", \"cardLastNum\": ${gson.toJson(cardLastNum)}, \"paymentIdent\": ${gson.toJson(paymentIdent)}, \"summ\": $summ }"
    
    val request = RequestFactory.create(
        url,
        "Content-Type",
        "application/json;charset=utf-8",
        "Accept",
        "application/json"
    )
    applyAuthHeaders(request)
    request.setJsonBody(json)
    
    // Only the network call is moved off the collector's dispatcher.
    val response = withContext(Dispatchers.IO) {
        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>("upgradeTariffAddCard", url, type, request)
    }
    // Exactly one value is emitted for each collection, so each new collector sends the request
    // again.
    emit(response)
}
