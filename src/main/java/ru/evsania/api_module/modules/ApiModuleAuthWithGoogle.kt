/*
 * Sends a Google sign-in request as a cold Flow that emits one response. The phone is first passed
 * through module.extractPhoneDigits and packed with idToken and email into AuthParams. The params
 * are serialized and posted to Clients/Google_Login on the IO dispatcher.
 */
package ru.evsania.api_module.modules

import app.model.AuthParams
import app.model.BaseApiResponse
import app.net.UrlBuilder
import app.utils.RequestFactory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun authWithGoogle(
    idToken: String,
    email: String,
    module: ApiModule,
    phone1: String,
): Flow<BaseApiResponse<String>> {
    return flow {
        // Only the result of extractPhoneDigits, not the raw phone1 text, reaches the request
        // body.
        val phone = module.extractPhoneDigits(phone1)
        val params = AuthParams(idToken, email, phone)
        val base = module.fetchToken()
        val url = UrlBuilder.buildUrl(base, "Clients/Google_Login")
        val data = params.toJson()
        val builder = RequestFactory.newRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        // No auth headers are added; the body is the only payload.
        builder.setJsonBody(data)
        val result = withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            module.sendRequest<String>("authWithGoogle", url, type, builder)
        }
        emit(result)
    }
}
