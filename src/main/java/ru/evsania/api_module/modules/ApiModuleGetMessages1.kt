/*
 * Loads chat messages from "Chats/GetList". The optional skipLast and count values become query
 * parameters. The request is built through RequestBuilders, sent on the IO dispatcher, and its
 * list response is emitted to the collector.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.model.ChatMessage
import app.payment.RequestBuilders
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import strings.StringConcat

suspend fun apiModuleGetMessages1(
    module: ApiModule,
    skipLast: Int?,
    count: Int?,
    collector: FlowCollector<BaseApiResponse<List<ChatMessage>>>,
) {
    val fetchToken = module.fetchToken()
    var url = StringConcat.concat(fetchToken, "Chats/GetList")
    // A negative value fails the require with IllegalArgumentException before any request is built
    // or sent.
    if (skipLast != null) {
        require(skipLast >= 0) { "SkipLast must be >= 0" }
        url = url + "?SkipLast=" + skipLast
    }
    if (count != null) {
        require(count >= 0) { "Count must be >= 0" }
        // The separator depends on whether SkipLast was added. With skipLast=10 and count=20 the
        // URL ends "?SkipLast=10&Count=20". With only count=5 it ends "?Count=5". If both are
        // null, no query is added.
        url = StringConcat.concat(url, if (skipLast == null) "?" else "&") + "Count=" + count
    }
    val createRequest: HttpRequest.Builder = RequestBuilders.createRequest(url, 0, module)
    val type = object : TypeToken<BaseApiResponse<List<ChatMessage>>>() {}.type
    collector.emit((withContext(Dispatchers.IO) {
        ApiModule.sendRequest<List<ChatMessage>>("getMessages", url, type, module, createRequest)
    }) as BaseApiResponse<List<ChatMessage>>)
}
