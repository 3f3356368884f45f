package ru.evsania.api_module.modules

import app.payment.VolumeInfoAdapter
import android.content.Context
import android.net.ConnectivityManager
import cache.RequestCache
import com.google.gson.Gson
import config.ConfigSource
import config.ConfigStore
import app.utils.DeviceUtils
import core.JsonRequestBuilder
import app.utils.SettingUtils
import app.utils.WorkScheduler
import app.web.HttpRequest
import app.web.WebClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import app.payment.RequestBuilders
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ApiConfigFactory
import ru.evsania.api_module.utils.FileUtilsFactory
import app.device.LooperUtil
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.UUID
import java.util.regex.Pattern

class ApiModule(context: Context) {

    private var baseUrl: String = "https://api.backend.example/v4"

    private val preferences: SettingUtils =
        SettingUtils(context)

    private var tokenMap: Pair<String, String>? =
        null

    private val tokenProvider: DeviceUtils =
        DeviceUtils(context)

    /**
     * Held weakly so this module does not keep the context alive. A cleared reference makes
     * checkNetwork report no connection.
     */
    private val contextRef: WeakReference<Context> =
        WeakReference(context)

    private val gsonLazy: Lazy<Gson> =
        lazy { Gson() }

    private val httpClientLazy: Lazy<WebClient> =
        lazy { WebClient() }

    private val apiConfig: ConfigSource =
        ApiConfigFactory.getInstance(context)

    private val yookassaConfigStore: ConfigStore =
        FileUtilsFactory.getInstance(context)

    private var cacheStore: RequestCache? =
        null

    private val eventLogger: WorkScheduler =
        WorkScheduler(context)

    private val contextLazy: Lazy<Context> =
        lazy { context.applicationContext }

    private val isDev: Boolean =
        context.resources.getBoolean(R.bool.is_dev)

    val accountId: Long get() = preferences.readSettings().accountId

    /**
     * Keeps digits only, so "+7 (912) 345-67-89" becomes "79123456789".
     */
    val phone: String get() = Pattern.compile("[^0-9]*").matcher(preferences.readSettings().phone).replaceAll("")

    val accessToken: String get() = preferences.readSettings().token

    val httpClient: WebClient get() = httpClientLazy.value

    val gson: Gson get() = gsonLazy.value

    // Created on first access.
    private val requestCache: RequestCache
        get() = cacheStore ?: RequestCache().also { cacheStore = it }

    /**
     * Each collection builds a new cold flow, so every collector sends its own request on the IO
     * dispatcher.
     */
    val activeDevices: Flow<BaseApiResponse<List<ActiveDeviceInfo>>>
        get() = createDefaultFlow {
            val url = fetchByPhone() + "Devices/GetDevices"
            emit(get("getActiveDevices", RequestBuilders.createRequest(url, 0, this@ApiModule), url))
        }

    /**
     * The result ends with a slash, so endpoint paths are appended without a leading one, for
     * example "Devices/GetDevices".
     */
    suspend fun fetchByPhone(): String =
        withContext(Dispatchers.IO) { "$baseUrl/" }

    suspend fun sendReceiptUrl(receiptUrl: String): BaseApiResponse<String> {
        val url = fetchByPhone() + "ClientPayCards/Chek_Send"
        val phoneDigits = obtainPhone(this.phone)
        val body = "{\n  \"phone\": \"${phoneDigits}\",  \"chek_Url\": \"${escapeJson(receiptUrl)}\"}"
        val builder = JsonRequestBuilder.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        authorize(builder)
        HttpRequest.Builder.setJsonBody(builder, body)
        return post("sendReceiptUrlToApi", builder, url)
    }

    suspend fun exitFromDevice(token: String, accountId: Long, id: Int, deviceId: String): BaseApiResponse<String> {
        val url = fetchByPhone() + "Devices/RemoveDevice"
        val builder = JsonRequestBuilder.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        // Uses the caller's token and account id rather than the stored settings, with the same
        // validation.
        addAuthHeader(builder, token, accountId)
        HttpRequest.Builder.setJsonBody(builder, "{ \"id\": ${id}, \"deviceID\": \"${escapeJson(deviceId)}\"}")
        return observeData("exitFromDeviceManually", builder, url)
    }

    // Builds a flow from the given block and runs it on the IO dispatcher.
    private fun <T> createDefaultFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
        flow { block() }.flowOn(Dispatchers.IO)

    // Returns an error response with code 1000 when there is no network connection.
    internal suspend fun checkNetwork(): BaseApiResponse<String>? {
        val connected = withContext(Dispatchers.IO) {
            // A missing context, manager or active network all count as offline, which gives code
            // 1000.
            val manager = contextRef.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            manager?.activeNetworkInfo?.isConnected == true
        }
        return if (!connected) BaseApiResponse(1000) else null
    }

    internal suspend fun encodeValue(value: String): String =
        withContext(Dispatchers.IO) { URLEncoder.encode(value, "UTF-8") }

    internal suspend fun getUserAgent(): String =
        tokenProvider.getDeviceName() + ", Android"

    internal fun addIdempotenceHeaders(builder: HttpRequest.Builder, idempotenceKey: String?) {
        // A null key gets a fresh random UUID, so a retry must pass the same key to be treated as
        // the same operation.
        val key = idempotenceKey ?: UUID.randomUUID().toString()
        builder.header("Idempotence-Key", key)
        builder.header("Content-Type", "application/json")
    }

    // Yookassa shop credentials, the test ones in dev builds.
    internal fun addYookassaAuth(builder: HttpRequest.Builder) {
        LooperUtil.ensureBackgroundThread()
        val config = yookassaConfigStore.readYookassaConfig()
        // Dev builds take the test shop id and test secret key, and release builds take the live
        // pair.
        val shopId = if (isDev) config.testShopId else config.shopId
        LooperUtil.ensureBackgroundThread()
        val keyConfig = yookassaConfigStore.readYookassaConfig()
        builder.setCredentials(shopId, if (isDev) keyConfig.testSecretKey else keyConfig.secretKey)
    }

    internal fun handleResponseMessage(response: BaseApiResponse<*>) {
        try {
            if (response.isSuccessful()) {
                // A non-string payload makes this cast throw. The catch below logs it, so showing
                // the message never breaks the response.
                val message = response.data as String? ?: ""
                if (!message.isBlank()) {
                    eventLogger.showMessage(message, true)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }

    internal suspend fun requestData(name: String, url: String, type: Type, builder: HttpRequest.Builder): BaseApiResponse<*> =
        withContext(Dispatchers.IO) {
            // When offline, the code-1000 response is returned and the request is never executed.
            checkNetwork() ?: gson.fromJson<BaseApiResponse<*>>(httpClient.execute(builder.build()), type)
                .also { handleResponseMessage(it) }
        }

    /**
     * There is no network check here. Transport and parsing exceptions reach the caller.
     */
    @Throws(Exception::class)
    suspend fun executeRequest(url: String, withYookassaAuth: Boolean): VolumeInfoAdapter =
        withContext(Dispatchers.IO) {
            val builder = RequestBuilders.createRequest(url, 0, this@ApiModule)
            if (withYookassaAuth) addYookassaAuth(builder)
            gson.fromJson(httpClient.execute(builder.build()), VolumeInfoAdapter::class.java)
        }

    private suspend fun obtainPhone(input: String): String =
        withContext(Dispatchers.IO) {
            Pattern.compile("[^0-9]*").matcher(input).replaceAll("")
        }

    @Throws(IllegalArgumentException::class)
    private fun addAuthHeader(builder: HttpRequest.Builder, token: String, accountId: Long) {
        // A blank token or a negative account id throws before any request. Account id zero is
        // accepted.
        if (token.isBlank() || accountId < 0L) throw IllegalArgumentException("Token is blank")
        builder.setCredentials(accountId.toString(), token)
    }

    @Throws(IllegalArgumentException::class)
    private fun authorize(builder: HttpRequest.Builder) {
        addAuthHeader(builder, accessToken, accountId)
    }

    // Escapes backslashes and quotes so the value can be placed inside a JSON string.
    private fun escapeJson(value: String): String =
        value.replace("\\", "\\\\").replace("\"", "\\\"")

    suspend fun logConnectionError(serverId: Long, message: String): BaseApiResponse<String> {

        val id = serverId
        // Negative ids throw before any request is built. Zero passes.
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val url = fetchByPhone() + "VpnServers/Logs_Error"
        // Quotes and backslashes are escaped before newlines become \n. In the other order, the
        // backslash added for each newline would be doubled again.
        val body = "{  \"id\": ${id},  \"name\": \"${escapeJson(message).replace("\n", "\\n")}\"}"
        val builder = JsonRequestBuilder.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        authorize(builder)
        HttpRequest.Builder.setJsonBody(builder, body)
        return post("logOnConnectionError", builder, url)
    }

    suspend fun logConnectionStop(serverId: Long): BaseApiResponse<String> {
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val base = fetchByPhone()
        val url = base + "VpnServers/Logs_Stop?VpnServerID=" + serverId
        val request = RequestBuilders.createRequest(url, 0, this)
        return get("logOnConnectionStop", request, url)
    }

    suspend fun logConnectionOk(serverId: Long): BaseApiResponse<String> {
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val base = fetchByPhone()
        val url = base + "VpnServers/Logs_Ok?VpnServerID=" + serverId
        val request = RequestBuilders.createRequest(url, 0, this)
        return get("logOnConnectionOk", request, url)
    }

    suspend fun logStartConnection(serverId: Long): BaseApiResponse<String> {
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val base = fetchByPhone()
        val url = base + "VpnServers/Logs_Start?VpnServerID=" + serverId
        val request = RequestBuilders.createRequest(url, 0, this)
        return get("logOnStartConnection", request, url)
    }
}
