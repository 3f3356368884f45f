/*
 * Builds a cold Flow that upgrades a tariff when it is collected. It fetches a token and builds
 * the tariff-upgrade URL. It serializes the five arguments through UpgradeTariffData with Gson and
 * posts them with auth headers. It then emits the one parsed BaseApiResponse.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import http.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import app.payment.model.UpgradeTariffData
import utils.ApiUrls

fun ApiModule.upgradeTariff(
    currentSubscribeClientId: Int,
    newSubscribeTypeId: Int,
    clientId: Long,
    paymentIdent: String,
    summ: Double
): Flow<BaseApiResponse<String>> = flow {
    val token = fetchToken()
    val url = ApiUrls.build(token, "ClientPayCards/UpgradeTarif")
    
    // The arguments are passed by position, so their order must match UpgradeTariffData's
    // constructor parameters.
    val dataObj = UpgradeTariffData(
        currentSubscribeClientId,
        newSubscribeTypeId,
        clientId,
        paymentIdent,
        summ
    )
    // Gson quotes and escapes paymentIdent here. The JSON keys follow how Gson maps
    // UpgradeTariffData's fields, not the parameter names above.
    val json = gson.toJson(dataObj, object : TypeToken<UpgradeTariffData>() {}.type)
    
    val request = RequestFactory.create(
        url,
        "Content-Type",
        "application/json;charset=utf-8",
        "Accept",
        "application/json"
    )
    applyAuthHeaders(request)
    request.setJsonBody(json)
    
    // Only the blocking send runs on IO. The token fetch and emit stay in the collector's context.
    val response = withContext(Dispatchers.IO) {
        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>("upgradeTariff", url, type, request)
    }
    emit(response)
}
