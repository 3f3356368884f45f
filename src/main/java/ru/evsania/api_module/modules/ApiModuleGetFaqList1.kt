/*
 * Fetches the FAQ list. It appends the "Faq/GetList_Android" path to the base returned by
 * fetchToken() and sets up an HttpRequest.Builder by hand. It then runs ApiModule.sendRequest on
 * the IO dispatcher with the FaqListTypeToken type and emits the result to the collector.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import strings.StringConcat

suspend fun apiModuleGetFaqList1(module: ApiModule, collector: FlowCollector<BaseApiResponse<*>>) {
    val fetchToken = module.fetchToken()
    val url = StringConcat.concat(fetchToken, "Faq/GetList_Android")
    val builder = HttpRequest.Builder()
    builder.setUrl(url)
    builder.setMethod(0)
    module.accessToken
    module.accountId
    val type = FaqListTypeToken().type
    // The request runs on Dispatchers.IO. The caller resumes on its own context before emitting,
    // so the collector never sees the IO thread.
    collector.emit((withContext(Dispatchers.IO) {
        ApiModule.sendRequest<Any?>("getFaqList", url, type, module, builder)
    }) as BaseApiResponse<*>)
}
