/*
 * Fetches account info for an OAuth token from a fixed login endpoint in JWT format and emits the
 * raw response body once per collection.
 */
package app.utils

import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.evsania.api_module.modules.ApiModule

internal class YandexJwtTokenJob(
    private val token: String,
    private val apiModule: ApiModule
) {
    suspend operator fun invoke() = flow {
        val headers = LinkedHashMap<String, String>()
        headers["Authorization"] = "OAuth $token"

        // Validate the request method
        require(listOf(0, 1).contains(0)) { "Method must be one of METHOD_GET, METHOD_POST" }
        val httpRequestObj = HttpRequest(
            "https://login.yandex.ru/info?format=jwt",
            0,
            "",
            headers
        )
        val returnStringResult = apiModule.httpClient.call(httpRequestObj)
        // The body is emitted whatever the status code, so an error reply reaches the collector as
        // ordinary text.
        emit(returnStringResult.body)
    }

    /**
     * The job's flow the way ApiModule runs its requests: collected on Dispatchers.IO.
     */
    suspend fun defaultFlow() = invoke().flowOn(Dispatchers.IO)
}
