/*
 * Sends a request that adds a client server entry, as a cold Flow that emits one response and runs
 * only when collected. It fetches a base from the module and builds the endpoint URL. It then
 * assembles the JSON body by hand from escaped fields and attaches auth headers. The request is
 * sent on the IO dispatcher.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.net.UrlBuilder
import app.utils.RequestFactory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun addClientServer(
    module: ApiModule,
    id: String,
    name: String,
    login: String,
    password: String,
): Flow<BaseApiResponse<String>> {
    return flow {
        val base = module.fetchToken()
        val url = UrlBuilder.buildUrl(base, "VpnServerClients/Add")
        // The config goes into a single JSON string, so its line breaks are sent escaped
        val newId = escapeJson(id).replace("\r\n", "\n").replace("\n", "\\r\\n")
        val data = "{" +
            "  \"name\": \"" + escapeJson(name) + "\"," +
            "  \"config\": \"" + newId + "\"," +
            "  \"login\": \"" + escapeJson(login) + "\"," +
            "  \"password\": \"" + escapeJson(password) + "\"" +
            "}"
        val builder = RequestFactory.newRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        // Unlike the no-auth device registration, this request carries the module's auth headers.
        module.applyAuthHeaders(builder)
        builder.setJsonBody(data)
        val result = withContext(Dispatchers.IO) {
            // The anonymous TypeToken subclass keeps the generic argument String at runtime so the
            // response parser knows the payload type.
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            module.sendRequest<String>("addClientServer", url, type, builder)
        }
        emit(result)
    }
}

// Escapes backslashes and quotes so a value cannot break out of its JSON string
private fun escapeJson(value: String): String =
    value.replace("\\", "\\\\").replace("\"", "\\\"")
