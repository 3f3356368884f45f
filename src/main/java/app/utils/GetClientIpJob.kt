/*
 * Fetches a token from the module, calls the GetIp endpoint through the module's HTTP client, and
 * emits the response body into the supplied flow collector.
 */
package app.utils

import app.web.HttpRequest
import kotlinx.coroutines.flow.FlowCollector
import ru.evsania.api_module.modules.ApiModule

class GetClientIpJob(
    private val collector: FlowCollector<String>,
    private val module: ApiModule
) {

    suspend fun run() {
        val at = module.fetchToken()
        // The fetched value is placed directly in front of the path, with no separator added.
        collector.emit(
            module.httpClient
                .call(
                    HttpRequest(
                        "${at}VpnServerClients/GetIp",
                        0,
                        "",
                        headers = mutableMapOf()
                    )
                ).body
        )
    }
}
