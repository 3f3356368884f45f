/*
 * Emits one Boolean telling whether the server reports maintenance, by requesting a status page
 * whose URL is derived from fetchToken's result, sent through the api module's HTTP client.
 */
package app.utils

import app.web.HttpRequest
import kotlinx.coroutines.flow.flow
import ru.evsania.api_module.modules.ApiModule

internal class ServerTechWorkJob(
    private val apiModule: ApiModule
) {
    suspend operator fun invoke() = flow {
        // Only a "/v4/" segment is replaced; a value without it is requested unchanged.
        val baseUrl = apiModule.fetchToken().replace("/v4/", "/state.html")
        val headers = LinkedHashMap<String, String>()
        var isTechWork: Boolean = false

        // Validate the request method
        require(listOf(0, 1).contains(0)) { "Method must be one of METHOD_GET, METHOD_POST" }
        val httpRequestObj = HttpRequest(
            baseUrl,
            0,
            "",
            headers
        )
        val returnStringResult = apiModule.httpClient.call(httpRequestObj)
        val responseBody = returnStringResult.body
        // Only a 200 reply whose body contains "offline" emits true; any other code, or a null or
        // empty body, emits false.
        if(returnStringResult.code != 200)
            isTechWork = false
        else {
            if(responseBody.isNullOrEmpty()) isTechWork = false
            else {
                isTechWork = responseBody.contains("offline")
            }
        }
        emit(isTechWork)
    }
}
