/*
 * Fetches a configuration string for one server id from the API and wraps it in a BaseApiResponse.
 * The class is itself a suspend function of CoroutineScope, so an instance can be passed straight
 * to withContext, and both invoke forms run the same request. The URL is the module's fetched
 * token followed by the endpoint path and serverId. It goes through ApiModule.methodCache on the
 * IO dispatcher with auth headers applied.
 */
package app.utils

import app.model.BaseApiResponse
import app.device.LooperUtil
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.api_module.modules.ApiModule
import app.logging.ErrorLogger

class SocksConfigCoroutine(private val serverId: Int, private val module: ApiModule) : suspend (CoroutineScope) -> BaseApiResponse<String> {
    // The request as a block for withContext (StartSocksCoroutine).
    override suspend fun invoke(scope: CoroutineScope): BaseApiResponse<String> = invoke()

    suspend operator fun invoke(): BaseApiResponse<String> = try {
        val token = module.fetchToken()
        val url = token + "VpnServers/GetSSoString_Secure?VpnServerID=" + serverId

        val requestBuilder = HttpRequest.Builder().apply {
            setUrl(url)
            setMethod(0)
            ApiModule.applyAuthHeaders(module, this)
        }
        val accToken = module.accessToken
        val userID = module.accountId

        val response = withContext(Dispatchers.IO) {
            ApiModule.methodCache(module, "getSocksConfig", requestBuilder, url)
        }

        val encryptedData = response.data
        LooperUtil.ensureLoopers()
        val socksConfig: String? = if (!encryptedData.isNullOrBlank()) {
            try {
                val cache = ApiModule.getOrCreateCache(module)
                // The response data serves as a key into the module's cache, and the bytes
                // returned become the config text. A blank payload, a cache miss or an exception
                // here gives a null config but keeps the original response.
                val decryptedData: String? = cache.get(encryptedData)?.let { data -> String(data) }
                
                if (decryptedData != null) {
                    if (String::class == String::class) decryptedData as String else {
                        val type = object : TypeToken<String>() {}.type
                        module.gson.fromJson<String>(decryptedData, type)
                    }
                } else null
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
                null
            }
        } else null

        BaseApiResponse.withResult(response, socksConfig)
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
        // Any earlier failure, such as in the token fetch or the network call, returns a bare
        // BaseApiResponse with code 3000.
        BaseApiResponse(3000)
    }
}
