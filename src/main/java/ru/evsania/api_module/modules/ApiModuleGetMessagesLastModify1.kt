/*
 * Asks "Chats/GetLastEventDate" for the date of the latest chat event. The request is built
 * through RequestBuilders and run on the IO dispatcher. The result is emitted as a BaseApiResponse
 * whose payload is a String.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment.RequestBuilders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import strings.StringConcat

suspend fun apiModuleGetMessagesLastModify1(
    module: ApiModule,
    collector: FlowCollector<BaseApiResponse<String>>,
) {
    val fetchToken = module.fetchToken()
    val url = StringConcat.concat(fetchToken, "Chats/GetLastEventDate")
    val createRequest = RequestBuilders.createRequest(url, 0, module)
    val type = object : TypeToken<BaseApiResponse<String>?>() {}.type
    collector.emit((withContext(Dispatchers.IO) {
        ApiModule.sendRequest<String>("getMessagesLastModify", url, type, module, createRequest)
    }) as BaseApiResponse<String>)
}
