/*
 * Asks the server whether the client can activate a trial and emits its reply, which is typed as
 * BaseApiResponse<Boolean>. The request is built by RequestBuilders rather than by hand.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment.RequestBuilders
import app.utils.UrlHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<BaseApiResponse<*>>.canActivateTrial1(module: ApiModule) {
    val token = module.fetchToken()
    val URL = UrlHelper.buildUrl(token, "SubscribeClients/Can_ActivateTrial")
    // No body or auth headers are set here, unlike the purchase calls.
    val REQUEST = RequestBuilders.createRequest(URL, 0, module)
    val response: BaseApiResponse<*> = withContext(Dispatchers.IO) { canActivateTrial1Get(module, "canActivateTrial", REQUEST, URL) as BaseApiResponse<*> }
    emit(response)
}
