/*
 * Buys a tariff and adds a new card in one call. The tariff id, card token, contact details,
 * return URL and amount are serialized with Gson and posted with auth headers to the pay-card
 * path. The single response is emitted when the flow is collected.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import http.buildRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import app.payment.model.BuyTariffBody

fun ApiModule.buyTariff(
    tariff_id: Int,
    cardToken: String,
    phoneNumber: String,
    email: String,
    returnUrl: String,
    amount: Double
): Flow<BaseApiResponse<String>> = flow {
    val buyTariffBody = BuyTariffBody(
        Tariff_id = tariff_id,
        CardToken = cardToken,
        PhoneNumber = phoneNumber,
        Email = email,
        ReturnUrl = returnUrl,
        Amount = amount
    )

    // Gson serializes against this declared type instead of only the object's runtime class.
    val type = object : TypeToken<BuyTariffBody?>() {}.type

    val buyTariffJson = getGson().toJson(buyTariffBody, type)

    val fullPath = fetchToken() + "ClientPayCards/BuyTariffAndAddNewCard"

    val client = buildRequest(
        fullPath,
        "Content-Type",
        "application/json;charset=utf-8",
        "Accept",
        "application/json"
    )
    // Auth headers are added to the builder before the body is attached.
    applyAuthHeaders(client)

    client.setJsonBody(buyTariffJson)


    val result = withContext(Dispatchers.IO) {
        post("buyTariff", client, fullPath)
    }

    emit(result)
}
