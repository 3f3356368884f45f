/*
 * Confirms a phone login code. A non-null network check result can end it early. Otherwise it
 * builds a JSON body from the phone's digits and the code, posts it to the Clients/Phone_Login
 * path joined onto the fetched token, and emits exactly one response into the collector.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.BaseApiResponse
import strings.UrlJoiner
import utils.RequestFactory

internal suspend fun FlowCollector<BaseApiResponse<String>>.confirmPhoneCode(
    apiModule: ApiModule,
    phone: String,
    code: String
) {
    // A non-null result from checkNetwork is emitted as the only response, and no request is sent.
    apiModule.checkNetwork()?.let { r -> emit(r); return }
    val token = apiModule.fetchToken()
    val url = UrlJoiner.join(token, "Clients/Phone_Login")
    val digits = apiModule.extractPhoneDigits(phone)
    val body = "{ \"phone\": \"" + digits + "\", \"code\": \"" + code + "\" }"
    val requestBuilder = RequestFactory.newRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    requestBuilder.setJsonBody(body)
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
    val resultResponse = withContext(Dispatchers.IO) {
        apiModule.sendRequest<String>("confirmPhoneCode", url, type, requestBuilder)
    }
    emit(resultResponse)
}
