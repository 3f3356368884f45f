/*
 * Builds a cold Flow that sets a card as the main card. When the Flow is collected, it fetches a
 * token, posts the card id as JSON with auth headers and emits one parsed response. Nothing is
 * sent until collection.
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

fun ApiModule.setMainCard(cardId: Long): Flow<BaseApiResponse<String>> = flow {
    val token = fetchToken()
    val url = ApiUrls.build(token, "ClientPayCards/Set_MainCard")
    
    // The id is a Long, so it goes in unquoted and stays valid JSON. For example, 42 gives {
    // "data_Int": 42 }.
    val json = "{ \"data_Int\": $cardId }"
    
    val request = RequestFactory.create(
        url,
        "Content-Type",
        "application/json;charset=utf-8",
        "Accept",
        "application/json"
    )
    applyAuthHeaders(request)
    request.setJsonBody(json)
    
    // Only the network call moves to the IO dispatcher. emit runs back in the collector's context,
    // as the flow builder requires.
    val response = withContext(Dispatchers.IO) {
        val type = object : TypeToken<BaseApiResponse<String>>() {}.type
        sendRequest<String>("setMainCard", url, type, request)
    }
    emit(response)
}
