/*
 * Emits the result of marking all chat messages from users as read: it builds a JSON request, adds
 * the module's auth headers and sends it on the IO dispatcher through the module's shared request
 * helper.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.utils.RequestBuilders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<BaseApiResponse<String>>.markAsReadAllMessages(apiModule: ApiModule) {
    val user = apiModule.fetchToken()
    // The fetched value is joined to the path with no separator, so it must end with one.
    val fetchUrl = "${user}Chats/MarkaAsReaded_AllFromUsers"
    val requestBuilder = RequestBuilders.newRequest(
        fetchUrl,
        "Content-Type", "application/json;charset=utf-8",
        "Accept", "application/json"
    )
    apiModule.applyAuthHeaders(requestBuilder)
    requestBuilder.setJsonBody("")
    val result = withContext(Dispatchers.IO) {
        val type = MarkAsReadAllMessagesPostTypeToken().type
        apiModule.sendRequest<String>("markAsReadAllMessages", fetchUrl, type, requestBuilder)
    }
    emit(result)
}
