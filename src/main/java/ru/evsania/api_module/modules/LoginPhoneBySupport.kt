/*
 * Extension on a response flow collector that posts the phone's digits to the support phone-login
 * endpoint, using basic auth with the support account's name and password, and emits the parsed
 * response; the requirement above the request throws IllegalArgumentException before anything is
 * built.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseApiResponse<Unit?>>.loginPhoneBySupport(
    apiModule: ApiModule,
    supportUserName: String,
    supportPass: String,
    phone: String
) {
    // Login by support is disabled: this requirement always fails
    require(false)
    val loginPhoneBySupportUrl = "${apiModule.baseUrl()}/Support_Login/Phone_Login"
    val cleanPhone = apiModule.extractPhoneDigits(phone)
    val body = """{ "phone": "${cleanPhone}" }"""
    val req = HttpRequest.Builder()
        .setBasicAuth(supportUserName, supportPass)
        .setJsonBody(body)
        .setUrl(loginPhoneBySupportUrl)
        .build()
    val response = apiModule.httpClient.call(req)
    val result =
        apiModule.gson.fromJson<BaseApiResponse<Unit?>>(response.body, LoginPhoneBySupportInfoType().type)!!
    emit(result)
}
