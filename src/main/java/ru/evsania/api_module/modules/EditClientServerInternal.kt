package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.utils.JsonRequests
import app.urls.UrlBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Отправляет изменённые данные клиента VPN-сервера и передаёт ответ в поток.
 */
internal suspend fun FlowCollector<BaseApiResponse<String>>.editClientServerInternal(
    module: ApiModule,
    config: String,
    clientId: Long,
    name: String,
    nameServer: String,
    description: String,
) {
    val baseUrl = module.fetchToken()
    val url = UrlBuilder.build(baseUrl, "VpnServerClients/Edit")

    // Переводы строк в конфиге заменяются на \r\n
    val escaped = config.replace("\r\n", "\n").replace("\n", "\r\n")
    // An existing "\r\n" is first reduced to "\n", so every line ends in a single "\r\n".
    val body = JsonObject()
    body.addProperty("id", clientId)
    body.addProperty("name", name)
    body.addProperty("config", escaped)
    body.addProperty("login", nameServer)
    body.addProperty("password", description)
    val str = body.toString()
    val request = JsonRequests.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    // Auth headers go on the builder before the body is set and the request is sent.
    module.applyAuthHeaders(request)
    request.setJsonBody(str)
    val type = object : TypeToken<BaseApiResponse<String>>() {}.type
// Sending runs on Dispatchers.IO. Emit stays outside withContext, because a flow must emit in the
// collector's context. The cast is unchecked.
val response = withContext(Dispatchers.IO) { module.sendRequest<String>("editClientServer", url, type, request) } as BaseApiResponse<String>
    emit(response)
}

/** The edit call for a stored server (MyServerEditCoroutine): its login and password go as "login"/"password"; one response. */
fun ApiModule.editClientServerInternal(server: app.model.UserServer): kotlinx.coroutines.flow.Flow<BaseApiResponse<String>> =
    kotlinx.coroutines.flow.flow {
        editClientServerInternal(this@editClientServerInternal, server.configData, server.id, server.name, server.email, server.password)
    }
