/*
 * Wraps the app's REST backend and the card-payment host for the rest of the app. Each call builds
 * an HttpRequest.Builder, puts a hand-built or Gson-serialized JSON body on it and adds Basic auth
 * from the saved account id and token. Most calls then go through the companion sendRequest, which
 * returns code 1000 when offline and otherwise hands the request to observeDataInvariant on the IO
 * dispatcher. Public calls mostly return cold Flows that emit one response when collected; the
 * rest are suspend functions. The instance keeps mutable state: baseUrl, which fetchByPhone
 * rewrites; tokenMap, the last card payment, which addCardFromCache needs addCard to have set; and
 * a lazily built RequestCache.
 */
package ru.evsania.api_module.modules

import android.content.Context
import android.net.ConnectivityManager
import cache.RequestCache
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import domain.ConfigSource
import providers.ConfigStore
import app.utils.DeviceUtils
import core.JsonRequestBuilder
import app.utils.SettingUtils
import app.utils.SocksConfigCoroutine
import app.utils.WorkScheduler
import app.web.HttpRequest
import app.web.WebClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.model.ActiveDeviceInfo
import app.model.ServerDataNoAuth
import app.servers.ActiveServerInfo
import app.logging.RequestLogger
import app.utils.observeDataInvariant
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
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
import app.payment3.AddCardBody
import app.payment.PaymentError
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import ru.evsania.api_module.utils.LocalizedContext
import app.model.AttachFileInfo
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.model.CardData
import app.utils.RequestFactory
import app.model.ChatMessageWithFiles
import app.url.UrlBuilder
import app.model.ClientData
import app.model.NotificationData
import app.model.UserServer
import app.model.ChatMessage
import app.servers.LastUsedServer

/**
 * The context is held weakly in contextRef, while the helpers below are built from it at
 * construction time.
 */
class ApiModule(context: Context) {

    /**
     * Default API root. fetchByPhone overwrites it, and it is stored without a trailing slash.
     */
    private var baseUrl: String = "https://api.backend.example/v4"

    /**
     * Read anew by accountId, phone and accessToken on every access, and written back by
     * checkDevice when it stores the device id.
     */
    internal val preferences: SettingUtils =
        SettingUtils(context)

    /**
     * The idempotence key (first) and JSON body (second) of the last addCardFlow payment. It stays
     * null until addCard runs on this instance, and addCardFromCache fails while it is null.
     */
    private var tokenMap: Pair<String, String>? =
        null

    /**
     * Used here only by getUserAgent, for the device's full name.
     */
    internal val tokenProvider: DeviceUtils =
        DeviceUtils(context)

    /**
     * When the referent has been collected, checkNetwork reports offline and addCardFlow falls
     * back to a blank description.
     */
    val contextRef: WeakReference<Context> =
        WeakReference(context)

    /**
     * A single Gson, built on first use and shared by every parse and serialization in the class.
     */
    private val gsonLazy: Lazy<Gson> =
        lazy { Gson() }

    /**
     * A single WebClient, built on first use, that every direct call() in this class goes through.
     */
    private val httpClientLazy: Lazy<WebClient> =
        lazy { WebClient() }

    internal val apiConfig: ConfigSource =
        ApiConfigFactory.getInstance(context)

    /**
     * Holds the dev and prod shop ids and API keys that addYookassaAuth picks from.
     */
    private val yookassaConfigStore: ConfigStore =
        FileUtilsFactory.getInstance(context)

    /**
     * Backing field for requestCache; null until the first access creates the cache.
     */
    private var cacheStore: RequestCache? =
        null

    /**
     * handleResponseMessage uses it to show the server's message text (showMessage), not to
     * schedule work.
     */
    private val eventLogger: WorkScheduler =
        WorkScheduler(context)

    /**
     * The application context is resolved lazily, so resource strings for the payment URL outlive
     * the caller's context.
     */
    internal val contextLazy: Lazy<Context> =
        lazy { context.applicationContext }

    /**
     * Chosen per build from a boolean resource; it selects the dev or prod shop credentials in
     * addYookassaAuth.
     */
    internal val isDev: Boolean =
        context.resources.getBoolean(R.bool.is_dev)

    /**
     * Read from settings on each access, so a sign-in or sign-out is seen without rebuilding the
     * module.
     */
    val accountId: Long get() = preferences.readSettings().userId

    /**
     * Keeps digits only: "+7 (900) 123-45-67" becomes "79001234567".
     */
    val phone: String get() = Pattern.compile("[^0-9]*").matcher(preferences.readSettings().userPhone).replaceAll("")

    /**
     * A blank token means signed out: applyAuthHeaders then sends no auth header.
     */
    val accessToken: String get() = preferences.readSettings().userToken

    val httpClient: WebClient get() = httpClientLazy.value

    val gson: Gson get() = gsonLazy.value

    // Created on first access.
    private val requestCache: RequestCache
        get() = cacheStore ?: RequestCache().also { cacheStore = it }

    /**
     * Rewrites baseUrl despite the name. It trims every trailing "/", stores the rest and returns
     * it with exactly one slash: "host/v4//" is stored as "host/v4" and returned as "host/v4/".
     */
    suspend fun fetchByPhone(url: String): String =
        withContext(Dispatchers.IO) { baseUrl = url.trimEnd('/'); "$baseUrl/" }

    /**
     * Posts the receipt link with the user's phone digits. authorize throws
     * IllegalArgumentException before any network call when the saved token is blank or the
     * account id is negative.
     */
    suspend fun sendReceiptUrl(receiptUrl: String): BaseApiResponse<String> {
        val url = fetchToken() + "ClientPayCards/Chek_Send"
        val phoneDigits = obtainPhone(this.phone)
        // The phone is digits only and needs no escaping; the receipt URL goes through escapeJson
        // because it is placed inside quotes.
        val body = "{\n  \"phone\": \"${phoneDigits}\",  \"chek_Url\": \"${escapeJson(receiptUrl)}\"}"
        val builder = JsonRequestBuilder.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        authorize(builder)
        builder.setJsonBody(body)
        return post("sendReceiptUrlToApi", builder, url)
    }

    /**
     * Signs with the token and account id passed in rather than the saved ones. addAuthHeader
     * throws when that token is blank or the id is negative.
     */
    suspend fun exitFromDevice(token: String, accountId: Long, id: Int, deviceId: String): BaseApiResponse<String> {
        val url = fetchToken() + "Devices/RemoveDevice"
        val builder = JsonRequestBuilder.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        addAuthHeader(builder, token, accountId)
        // id is an unquoted JSON number; deviceId is escaped because it sits inside quotes.
        builder.setJsonBody("{ \"id\": ${id}, \"deviceID\": \"${escapeJson(deviceId)}\"}")
        return post("exitFromDeviceManually", builder, url)
    }

    // Builds a flow from the given block and runs it on the IO dispatcher.
    private fun <T> createDefaultFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
        flow { block() }.flowOn(Dispatchers.IO)

    // The same flow for a job that returns its own flow (the status checks of the check loops).
    fun <T> createDefaultFlow(job: kotlin.reflect.KSuspendFunction0<Flow<T>>): Flow<T> =
        createDefaultFlow<T> { emitAll(job()) }

    // Returns an error response with code 1000 when there is no network connection.
    internal suspend fun checkNetwork(): BaseApiResponse<String>? {
        // A missing context, a missing service or no active network all count as offline; only
        // isConnected == true counts as online.
        val connected = withContext(Dispatchers.IO) {
            val manager = contextRef.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            manager?.activeNetworkInfo?.isConnected == true
        }
        // Null tells callers to go ahead; otherwise they return this 1000 response instead of
        // sending.
        return if (!connected) BaseApiResponse(1000) else null
    }

    /**
     * Form-style URL encoding: "a b&c" becomes "a+b%26c", with spaces as "+" rather than "%20".
     */
    internal suspend fun encodeValue(value: String): String =
        withContext(Dispatchers.IO) { URLEncoder.encode(value, "UTF-8") }

    /**
     * For example "Pixel 7, Android". checkDevice sends it as deviceName through JsonPrimitive, so
     * it arrives quoted and escaped.
     */
    internal suspend fun getUserAgent(): String =
        tokenProvider.getDeviceFullName() + ", Android"

    /**
     * Without a key a random UUID is used. Passing the stored key lets a resend carry the same
     * Idempotence-Key as the first attempt. Content-Type is set here, so the payment calls do not
     * set it themselves.
     */
    internal fun addIdempotenceHeaders(builder: HttpRequest.Builder, idempotenceKey: String?) {
        val key = idempotenceKey ?: UUID.randomUUID().toString()
        builder.addHeader("Idempotence-Key", key)
        builder.addHeader("Content-Type", "application/json")
    }

    // Yookassa shop credentials, the test ones in dev builds.
    // The payment host's REST base (v3/) comes from the resources, as the API's base URL does.
    internal fun yookassaUrl(path: String): String = contextLazy.value.getString(R.string.yookassa_api_url) + path

    /**
     * The shop id becomes the Basic-auth user and the API key the password, both from the dev or
     * prod pair according to isDev. The config is loaded twice, each time after ensureLoopers.
     */
    internal fun addYookassaAuth(builder: HttpRequest.Builder) {
        LooperUtil.ensureLoopers()
        val config = yookassaConfigStore.loadConfig()
        val shopId = if (isDev) config.devShopId else config.prodShopId
        LooperUtil.ensureLoopers()
        val keyConfig = yookassaConfigStore.loadConfig()
        builder.setBasicAuth(shopId, if (isDev) keyConfig.devApiKey else keyConfig.prodApiKey)
    }

    /**
     * On success, non-blank data is shown as a message. Data that is not a String (a list, for
     * instance) makes the cast throw ClassCastException, which is logged here, so this never
     * throws to its caller.
     */
    internal fun handleResponseMessage(response: BaseApiResponse<*>) {
        try {
            if (response.isSuccess()) {
                val message = response.getData() as String? ?: ""
                if (!message.isBlank()) {
                    eventLogger.showMessage(message, true)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }

    /**
     * Unlike sendRequest, this calls httpClient directly and parses the body with the given Gson
     * type, skipping observeDataInvariant. The offline 1000 response is returned as is, without
     * handleResponseMessage.
     */
    internal suspend fun requestData(name: String, url: String, type: Type, builder: HttpRequest.Builder): BaseApiResponse<*> =
        withContext(Dispatchers.IO) {
            checkNetwork() ?: gson.fromJson<BaseApiResponse<*>>(httpClient.call(builder.build()).body, type)
                .also { handleResponseMessage(it) }
        }

    /**
     * The same digit filter as the phone getter, for any input and run on IO.
     */
    private suspend fun obtainPhone(input: String): String =
        withContext(Dispatchers.IO) {
            Pattern.compile("[^0-9]*").matcher(input).replaceAll("")
        }

    /**
     * Sets Basic auth as accountId:token, for example 42 and "abc" give user "42" with password
     * "abc". Account id 0 is accepted; blank tokens and negative ids throw.
     */
    @Throws(IllegalArgumentException::class)
    private fun addAuthHeader(builder: HttpRequest.Builder, token: String, accountId: Long) {
        if (token.isBlank() || accountId < 0L) throw IllegalArgumentException("Token is blank")
        builder.setBasicAuth(accountId.toString(), token)
    }

    /**
     * Uses the saved credentials and throws when signed out. Calls that must also work signed out
     * go through applyAuthHeaders instead.
     */
    @Throws(IllegalArgumentException::class)
    private fun authorize(builder: HttpRequest.Builder) {
        addAuthHeader(builder, accessToken, accountId)
    }

    /**
     * Negative ids throw IllegalArgumentException before the URL is built; the message is escaped
     * for its quoted "name" field.
     */
    suspend fun logConnectionError(serverId: Long, message: String): BaseApiResponse<String> {

        val id = serverId
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val url = fetchToken() + "VpnServers/Logs_Error"
        val body = "{  \"id\": ${id},  \"name\": \"${escapeJson(message).replace("\n", "\\n")}\"}"
        val builder = JsonRequestBuilder.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        authorize(builder)
        builder.setJsonBody(body)
        return post("logOnConnectionError", builder, url)
    }

    /**
     * Sends the server id as the VpnServerID query parameter on a request from RequestBuilders
     * with method code 0. Negative ids throw first.
     */
    suspend fun logConnectionStop(serverId: Long): BaseApiResponse<String> {
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val base = fetchToken()
        val url = base + "VpnServers/Logs_Stop?VpnServerID=" + serverId
        val request = RequestBuilders.createRequest(url, 0, this)
        return get("logOnConnectionStop", request, url)
    }

    /**
     * Same shape as logConnectionStop, against the Logs_Ok endpoint.
     */
    suspend fun logConnectionOk(serverId: Long): BaseApiResponse<String> {
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val base = fetchToken()
        val url = base + "VpnServers/Logs_Ok?VpnServerID=" + serverId
        val request = RequestBuilders.createRequest(url, 0, this)
        return get("logOnConnectionOk", request, url)
    }

    /**
     * Same shape as logConnectionStop, against the Logs_Start endpoint.
     */
    suspend fun logStartConnection(serverId: Long): BaseApiResponse<String> {
        if (serverId < 0L) throw IllegalArgumentException("Server id must be positive")
        val base = fetchToken()
        val url = base + "VpnServers/Logs_Start?VpnServerID=" + serverId
        val request = RequestBuilders.createRequest(url, 0, this)
        return get("logOnStartConnection", request, url)
    }


    /**
     * Creates a payment on the payment host and emits its parsed answer. The body and idempotence
     * key are saved to tokenMap before sending, so addCardFromCache can resend exactly this
     * request if the send fails.
     */
    private suspend fun addCardFlow(
        flowCollector: FlowCollector<PaymentError>,
        amount: Double,
        description: String?,
        paymentType: String
    ) {
        // A null description becomes the localized add-card title, read in the saved locale;
        // without a context it is left blank.
        var description = description
        if (description == null) {
            val context = contextRef.get()
            description = if (context != null) LocalizedContext.forSavedLocale(context).getString(R.string.add_card_title) else ""
        }

        // paymentType travels as the body's token field; payForSubscription passes a saved card's
        // id through the same parameter.
        val cardDetails = AddCardBody(
            price = amount,
            token = paymentType,
            description = description,
            userEmail = preferences.readSettings().userEmail,
            userPhone = phone
        )

        val type = object : TypeToken<AddCardBody>() {}.type
        val json: String = gson.toJson(cardDetails, type)
        // A new key is made for each call, so two addCard calls are two distinct payments to the
        // host.
        val idempotenceKey = UUID.randomUUID().toString()

        // Kept so the same payment can be sent again with its idempotence key
        val requestData = Pair(idempotenceKey, json)
        // Overwrites any earlier pending payment; only the most recent one can be resent.
        tokenMap = requestData

        val httpRequest = HttpRequest.Builder()
            .apply {
                setUrl(yookassaUrl("payments"))
            }
        addYookassaAuth(httpRequest)
        // Adds both the idempotence key and the JSON Content-Type header.
        addIdempotenceHeaders(httpRequest, idempotenceKey)
        httpRequest.setJsonBody(json)

        val request = httpRequest.build()
        // A blocking call; the public addCard runs it through createDefaultFlow, so it runs on IO.
        val resp = httpClient.call(request)

        val code = resp.code
        val response = resp.body

        val bodyType = object : TypeToken<PaymentError>() {}.type
        // The body is parsed as PaymentError whatever the HTTP status; a body that is not JSON
        // makes Gson throw, and the flow fails.
        val parsedBody: PaymentError = gson.fromJson(response, bodyType)

        flowCollector.emit(parsedBody)
    }

    /**
     * Resends the payment that addCard saved, with the same key and body. tokenMap is left
     * unchanged, so repeated retries keep reusing that key.
     */
    private suspend fun addCardFromCacheFlow(flowCollector: FlowCollector<PaymentError>) {
        val cacheData = tokenMap
        // require throws IllegalArgumentException("Cannot load cache") when no addCard has run on
        // this instance.
        require(cacheData != null, { "Cannot load cache" })

        val json = cacheData.second
        val idempotenceKey = cacheData.first

        val httpRequest = HttpRequest.Builder()
            .apply {
                setUrl(yookassaUrl("payments"))
            }
        // Header order differs from addCardFlow, but the request ends up with the same headers.
        addIdempotenceHeaders(httpRequest, idempotenceKey)
        addYookassaAuth(httpRequest)
        httpRequest.setJsonBody(json)

        val request = httpRequest.build()
        val resp = httpClient.call(request)

        val code = resp.code
        val response = resp.body

        val bodyType = object : TypeToken<PaymentError>() {}.type
        val parsedBody: PaymentError = gson.fromJson(response, bodyType)
        flowCollector.emit(parsedBody)
    }

    /**
     * Records a paid card with the backend. Every string goes through JSONObject.quote, which adds
     * the quotes and escapes; summ is written with Double.toString, so 299 becomes 299.0.
     */
    private suspend fun addCardToApiFlow(flowCollector: FlowCollector<BaseApiResponse<out Any>>, cardType: String, cardIdent: String, cardLastNum: String, paymentIdent: String, summ: Double) {
        val json = "{ " +
                "\"clientPay_Card_Type\": ${JSONObject.quote(cardType)}, " +
                "\"cardIdent\": ${JSONObject.quote(cardIdent)}, " +
                "\"cardLastNum\": ${JSONObject.quote(cardLastNum)}, " +
                "\"paymentIdent\": ${JSONObject.quote(paymentIdent)}, " +
                "\"summ\": $summ " +
                "}"


        val token = fetchToken()
        val url: String = "${token}ClientPayCards/AddNewCard"

        val request = HttpRequest.Builder().apply {
            setUrl(url)
            addHeader("Content-Type", "application/json;charset=utf-8")
            addHeader("Accept", "application/json")
        }
        // Adds auth only when signed in; otherwise the request goes out without it.
        applyAuthHeaders(request)

        request.setJsonBody(json)
        val response =  withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest<String>("addCardToApi", url, type, request)
        }

        // Shows the server's success message to the user through handleResponseMessage.
        saveTokenResult(response)

        flowCollector.emit(response)
    }

    private suspend fun activatePromocodeFlow(flowCollector: FlowCollector<BaseApiResponse<out Any>>, promocode: String) {
        val token = fetchToken()
        val url = "${token}SubscribeClients/Key_Activate"

        // JSONObject.quote makes the code a JSON string literal, quotes included.
        val _json = "{  \"data_Str\": ${JSONObject.quote(promocode)}}"
        val request = HttpRequest.Builder().apply {
            setUrl(url)
            addHeader("Content-Type", "application/json;charset=utf-8")
            addHeader("Accept", "application/json")
        }
        applyAuthHeaders(request)
        request.setJsonBody(_json)
        val response =  withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest<String>("activatePromocode", url, type, request)
        }
        flowCollector.emit(response)
    }

    /**
    Отмена продления подписки
     */
    fun cancelFutureSubscription(subscriptionId: Int): Flow<BaseApiResponse<String>> =
        flow {
            // A cold flow: nothing, not even fetchToken, runs until it is collected, and it runs
            // in the collector's context up to the IO switch below.
            val host = "${fetchToken()}SubscribeClients/Subscribe_Cancel_Future"

            // The id is a bare JSON number, so it needs no escaping.
            val body = """{ "data_Int": $subscriptionId }"""

            val request = RequestFactory.createRequest(
                host,
                "Content-Type", "application/json;charset=utf-8",
                "Accept", "application/json"
            ).apply {
                // The extension form of applyAuthHeaders, which returns the builder so it can sit
                // inside apply.
                applyAuthHeaders()
                setJsonBody(body)
            }

            val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
                val type = object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest(
                    methodName = "cancelFutureSubscription",
                    url = host,
                    type = type,
                    request = request
                )
            }
            emit(response)
        }

    /**
    Отмена подписки
     */
    fun cancelSubscription(subscriptionId: Int): Flow<BaseApiResponse<String>> =
        flow {
            // Same flow as cancelFutureSubscription, against Subscribe_Cancel.
            val host = "${fetchToken()}SubscribeClients/Subscribe_Cancel"

            val body = """{ "data_Int": $subscriptionId }"""

            val request = RequestFactory.createRequest(
                host,
                "Content-Type", "application/json;charset=utf-8",
                "Accept", "application/json"
            ).apply {
                applyAuthHeaders()
                setJsonBody(body)
            }

            val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
                val type = object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest(
                    methodName = "cancelSubscription",
                    url = host,
                    type = type,
                    request = request
                )
            }
            emit(response)
        }

    /**
     * Проверить устройство
     */
    fun checkDevice(
        isFirstPushType: Boolean,
        version: String,
        fcmToken: String,
        deviceType: Int? = 1
    ): Flow<BaseApiResponse<String>> = flow {
        // Registers this device and its push token with the backend.
        val host = "${fetchToken()}Devices/CheckDevice"

        // A blank stored device id is replaced by a new random one and saved
        val serviceList = preferences.readSettings()
        // Persists a stable device id: a blank stored id gets a new UUID, and the settings are
        // saved even when the id is unchanged, so later calls send the same id.
        var deviceID = serviceList.lastDeviceId
        if (deviceID.isBlank()) {
            deviceID = UUID.randomUUID().toString()
        }
        serviceList.lastDeviceId = deviceID
        preferences.saveSettings(serviceList)

        // The push token type is 3 when isFirstPushType is set and 4 otherwise.
        val pushType = if (isFirstPushType) 3 else 4

        // deviceName goes through JsonPrimitive, whose toString gives a quoted, escaped literal; a
        // null deviceType is sent as 1.
        val body = """{ "deviceName": ${JsonPrimitive(getUserAgent())}, "deviceID": "$deviceID", "version": "$version", "client_DeviceTypeID": ${deviceType ?: 1}, "push_Token": "$fcmToken", "push_Token_Type": $pushType }"""

        val request = RequestFactory.createRequest(
            host,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        ).apply {
            applyAuthHeaders()
            setJsonBody(body)
        }

        val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest(
                methodName = "checkDevice",
                url = host,
                type = type,
                request = request
            )
        }
        emit(response)
    }

    /**
     * Retrieves a list of active devices.
     * @return Flow emitting BaseApiResponse with list of active device info
     */
    fun getActiveDevices(): Flow<BaseApiResponse<List<ActiveDeviceInfo>>> = flow {
        // Fetches the devices list with method code 0 and auth when signed in; the other list and
        // date getters below follow the same shape.
        val baseUrl = fetchToken()
        val url = "${baseUrl}Devices/GetActiveDevicesList"
        val request = HttpRequest.Builder()
        request.setUrl(url)
        request.setMethod(0)
        applyAuthHeaders(request)
        val response = withContext(Dispatchers.IO) {
            val token = object : TypeToken<BaseApiResponse<List<ActiveDeviceInfo>>>() {}.type
            sendRequest<List<ActiveDeviceInfo>>("getActiveDevices", url, token, request)
        }
        emit(response)
    }

    /**
     * Retrieves all subscription types.
     */
    fun getAllSubscribes(): Flow<BaseApiResponse<List<SubscribeTypeInfo>>> = flow {
        val baseUrl = fetchToken()
        val url = "${baseUrl}SubscribeTypes/GetList"
        val request = HttpRequest.Builder()
        request.setUrl(url)
        request.setMethod(0)
        applyAuthHeaders(request)

        val response = withContext(Dispatchers.IO) {
            val token = object : TypeToken<BaseApiResponse<List<SubscribeTypeInfo>>>() {}.type
            sendRequest<List<SubscribeTypeInfo>>("getAllSubscribes", url, token, request)
        }
        emit(response)
    }

    /**
     * Retrieves last update date of subscription types.
     * @return Flow emitting BaseApiResponse with last update date string
     */
    fun getAllSubscribesLastUpdate(): Flow<BaseApiResponse<String>> = flow {
        val baseUrl = fetchToken()
        val url = "${baseUrl}SubscribeTypes/GetLastUpdateDate"
        val request = HttpRequest.Builder()
        request.setUrl(url)
        request.setMethod(0)
        applyAuthHeaders(request)

        val response = withContext(Dispatchers.IO) {
            val token = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest<String>("getAllSubscribesLastUpdate", url, token, request)
        }
        emit(response)
    }

    /**
     * Retrieves an attachment file by its ID.
     * @param attachId ID of the attachment
     * @return Flow emitting BaseApiResponse with attachment file info
     */
    fun getAttachFile(attachId: Long): Flow<BaseApiResponse<AttachFileInfo>> = flow {
        // Negative ids throw inside the flow, so the error surfaces when the flow is collected,
        // not when getAttachFile is called; 0 passes.
        require(attachId >= 0) { "ID must be positive" }

        val baseUrl = fetchToken()
        // The id travels as the Chat_AttachmentID query parameter.
        val urlReq = "${baseUrl}Chats/GetAttachment?Chat_AttachmentID=$attachId"
        val request = HttpRequest.Builder()
        request.setUrl(urlReq)
        request.setMethod(0)
        applyAuthHeaders(request)
        val response = withContext(Dispatchers.IO) {
            val token = object : TypeToken<BaseApiResponse<AttachFileInfo>>() {}.type
            sendRequest<AttachFileInfo>("getAttachFile", urlReq, token, request)
        }
        emit(response)
    }


    /**
     * Digits only are sent, so "+7 900 123" goes out as "7900123".
     */
    fun requestAddPhone(phone: String): Flow<BaseApiResponse<String>> = flow {
        val token = fetchToken()
        val url = UrlBuilder.join(token, "Clients/Phone_Add")
        val digits = extractPhoneDigits(phone)
        val body = "{  \"data_Str\": \"$digits\"}"

        val request = RequestFactory.createRequest(
            url,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        )
        applyAuthHeaders(request)

        request.setJsonBody(body)
        val resultResponse =
            withContext(Dispatchers.IO) {
                val stringType: Type =
                    object : TypeToken<BaseApiResponse<String>>() {}.type
                this@ApiModule.sendRequest<String>("requestAddPhone", url,
                    stringType, request)
            }
        emit(resultResponse)
    }

    /**
     * Sent without an auth header, so it works before sign-in.
     */
    fun requestEmailCode(email: String): Flow<BaseApiResponse<String>> = flow {
        val token = fetchToken()
        val url = UrlBuilder.join(token, "Clients/Email_GetCode")
        // The address is written as an escaped JSON string literal
        val body = "{ \"email\": ${Gson().toJson(email)} }"

        val request = RequestFactory.createRequest(
            url,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        )

        request.setJsonBody(body)
        emit(
            withContext(Dispatchers.IO) {
                val stringType: Type =
                    object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest("requestEmailCode", url,
                    stringType, request)
            }
        )
    }

    /**
     * Like requestEmailCode, sent without auth; the phone is reduced to its digits first.
     */
    fun requestPhoneCode(phone: String): Flow<BaseApiResponse<String>> = flow {
        val token = fetchToken()
        val url = UrlBuilder.join(token, "Clients/Phone_GetCode")
        val digits = extractPhoneDigits(phone)
        val body = "{ \"phone\": \"$digits\" }"

        val request = RequestFactory.createRequest(
            url,
            "Content-Type", "application/json;charset=utf-8",
            "Accept", "application/json"
        )

        request.setJsonBody(body)
        emit(
            withContext(Dispatchers.IO) {
                val stringType: Type =
                    object : TypeToken<BaseApiResponse<String>>() {}.type
                sendRequest("requestPhoneCode", url,
                    stringType, request)
            }
        )
    }



    /**
     * Same as sendMessageWithFile but against the hidden-message endpoint; params are serialized
     * whole by Gson.
     */
    fun sendDiagnosticData(
        params: ChatMessageWithFiles
    ): Flow<BaseApiResponse<String>> = flow {

        val token = fetchToken()

        val URL = UrlBuilder.build(token, "Chats/AddMessage_WithAttach_Hidden")

        val type = object : TypeToken<ChatMessageWithFiles>() {}.type

        val jsonBody = gson.toJson(params, type)

        val requestBuilder =
            HttpRequest.Builder()

        requestBuilder.setUrl(URL)

        requestBuilder.addHeader(
            "Content-Type",
            "application/json;charset=utf-8"
        )

        requestBuilder.addHeader(
            "Accept",
            "application/json"
        )

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(jsonBody)

        val result = withContext(Dispatchers.IO) {

            // The named arguments operationName and builder select the member-extension
            // sendRequest overload.
            sendRequest<String>(
                operationName = "sendDiagnosticData",
                url = URL,
                type = object :
                    TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }

        emit(result)
    }

    fun sendMessage(message: String): Flow<BaseApiResponse<String>> = flow {

        val token = fetchToken()

        val URL = UrlBuilder.build(token, "Chats/AddMessage")

        // The message is escaped because it is placed inside the quoted data_Str value.
        var jsonBody = "{  \"data_Str\": \""
        jsonBody += escapeJson(message)
        jsonBody += "\"}"

        val requestBuilder = RequestFactory.create(
            URL,
            "Content-Type",
            "application/json;charset=utf-8",
            "Accept",
            "application/json"
        )

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(jsonBody)

        val result = withContext(Dispatchers.IO) {
            sendRequest<String>(
                operationName = "sendMessage",
                url = URL,
                type = object : TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }

        emit(result)
    }

    /**
     * Posts a chat message with its attachments, serialized whole by Gson.
     */
    fun sendMessageWithFile(params: ChatMessageWithFiles): Flow<BaseApiResponse<String>> = flow {

        val token = fetchToken()

        val URL = UrlBuilder.build(token, "Chats/AddMessage_WithAttach")

        val type = object : TypeToken<ChatMessageWithFiles>() {}.type

        val jsonBody = gson.toJson(params, type)

        val requestBuilder = HttpRequest.Builder()

        requestBuilder.setUrl(URL)

        requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8")

        requestBuilder.addHeader("Accept", "application/json")

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(jsonBody)

        val result = withContext(Dispatchers.IO) {
            sendRequest<String>(
                operationName = "sendMessageWithFile",
                url = URL,
                type = object : TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }

        emit(result)
    }

    /**
     * Returns the response directly rather than a flow; the name and content are escaped, and the
     * rating is a bare number.
     */
    suspend fun sendRate(rating: Int, userName: String, content: String): BaseApiResponse<String> {

        var v = StringBuilder()
        v.append("{  \"rating\": ")
        v.append(rating)
        v.append(",  \"name\": \"")
        v.append(escapeJson(userName))
        v.append("\",  \"content\": \"")
        v.append(escapeJson(content))
        v.append("\"}")

        val params = v.toString()

        val token = fetchToken()

        val URL = UrlBuilder.build(token, "FeedBack/Add")

        val requestBuilder = RequestFactory.create(
            URL,
            "Content-Type",
            "application/json;charset=utf-8",
            "Accept",
            "application/json"
        )

        applyAuthHeaders(requestBuilder)

        requestBuilder.setJsonBody(params)

        return withContext(Dispatchers.IO) {
            sendRequest(
                operationName = "sendRate",
                url = URL,
                type = object : TypeToken<BaseApiResponse<String>>() {}.type,
                builder = requestBuilder
            )
        }
    }

    // Escapes a value for use inside a hand-built JSON string literal.
    private fun escapeJson(value: String): String =
        value.replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")

    // Base URL of the API (see provideApiUrl); it ends with "/", paths are appended to it.
    suspend fun fetchToken(): String = provideApiUrl(this)

    // Basic auth accountId:token of the signed-in user; nothing when signed out.
    fun applyAuthHeaders(builder: HttpRequest.Builder) {
        // Signed out (blank token) means no header and no exception; a set token with a negative
        // account id still throws from authorize.
        if (accessToken.isNotBlank()) authorize(builder)
    }

    /**
     * Public wrapper over obtainPhone for the request functions outside this class.
     */
    suspend fun extractPhoneDigits(phone: String): String = obtainPhone(phone)

    // GET counterpart of post().
    private suspend fun get(tag: String, client: HttpRequest.Builder, fullPath: String): BaseApiResponse<String> = post(tag, client, fullPath)

    /**
     * The JvmName keeps this extension apart on the JVM from the member applyAuthHeaders(builder),
     * which takes the same parameter. It returns the builder so it chains inside apply.
     */
    @JvmName("applyAuthHeadersTo")
    fun HttpRequest.Builder.applyAuthHeaders(): HttpRequest.Builder = apply { this@ApiModule.applyAuthHeaders(this) }

    /**
     * Forwards to the companion sendRequest with this module, so it gets the same offline check
     * and IO dispatch.
     */
    suspend fun <T> sendRequest(methodName: String, url: String, type: Type, request: HttpRequest.Builder): BaseApiResponse<T> =
        sendRequest(methodName, url, type, this, request)

    /**
     * A member extension: the ApiModule receiver is passed on as the module.
     */
    suspend fun <T> ApiModule.sendRequest(operationName: String, url: String, type: Type, builder: HttpRequest.Builder): BaseApiResponse<T> =
        sendRequest(operationName, url, type, this, builder)

    // A successful payment answer carries the payment id: its receipt (refund) is generated.
    fun saveTokenResult(response: BaseApiResponse<*>) = handleResponseMessage(response)

    /**
     * Lets code outside the class reach the lazily created cache.
     */
    fun getOrCreateCache(): RequestCache = requestCache

    /**
     * Each wrapper here runs its private body through createDefaultFlow, so the blocking calls run
     * on IO.
     */
    fun addCard(amount: Double, description: String?, paymentType: String): Flow<PaymentError> =
        createDefaultFlow { addCardFlow(this, amount, description, paymentType) }

    fun addCardFromCache(): Flow<PaymentError> = createDefaultFlow { addCardFromCacheFlow(this) }

    fun addCardToApi(cardType: String, cardIdent: String, cardLastNum: String, paymentIdent: String, summ: Double): Flow<BaseApiResponse<out Any>> =
        createDefaultFlow { addCardToApiFlow(this, cardType, cardIdent, cardLastNum, paymentIdent, summ) }

    fun activatePromocode(promocode: String): Flow<BaseApiResponse<out Any>> =
        createDefaultFlow { activatePromocodeFlow(this, promocode) }

    // Pays with a saved card: the same Yookassa payment as addCard, with the card's id.
    fun payForSubscription(amount: Double, description: String?, cardIdent: String): Flow<PaymentError> =
        createDefaultFlow { addCardFlow(this, amount, description, cardIdent) }

    // The tariff form: its sum, described by months and devices.
    fun payForSubscription(tariff: SubscribeTypeInfo, cardIdent: String): Flow<PaymentError> =
        payForSubscription(tariff.sum.toDouble(), tariff.getDescription(), cardIdent)

    /**
     * The flows below delegate to request functions that take this module or the flow's collector.
     */
    fun getClientSubscription(): Flow<BaseApiResponse<List<UserSubscriptionInfo>>> = createDefaultFlow { emitClientSubscription(this) }

    fun getClientSubscriptionLastUpdate(): Flow<BaseApiResponse<String>> = createDefaultFlow { emitClientSubscriptionLastUpdate(this) }

    fun exitFromDevice(device: ActiveDeviceInfo): Flow<BaseApiResponse<String>> =
        createDefaultFlow { exitFromDevice(this@ApiModule, device) }

    /**
     * Request from RequestBuilders with method code 0, parsed as a device list.
     */
    fun getDevices(): Flow<BaseApiResponse<List<ActiveDeviceInfo>>> = createDefaultFlow {
        val url = fetchToken() + "Devices/GetDevices"
        emit(sendRequest("getDevices", url, object : TypeToken<BaseApiResponse<List<ActiveDeviceInfo>>>() {}.type, RequestBuilders.createRequest(url, 0, this@ApiModule)))
    }

    fun getSubscriptionMaxDevices(): Flow<BaseApiResponse<Int>> =
        createDefaultFlow { apiModuleGetMaxAllowedDevices1(this@ApiModule, this) }

    /**
     * Same request shape as getDevices, parsed as the authorized server list.
     */
    fun getVpnListAuth(): Flow<BaseApiResponse<List<ActiveServerInfo>>> = createDefaultFlow {
        val url = fetchToken() + "VpnServers/GetServersList_Android"
        emit(sendRequest("getVpnListAuth", url, object : TypeToken<BaseApiResponse<List<ActiveServerInfo>>>() {}.type, RequestBuilders.createRequest(url, 0, this@ApiModule)))
    }

    // The anonymous list comes encrypted, as the last-used one.
    fun getVpnListNoAuth(): Flow<BaseApiResponse<List<ServerDataNoAuth>>> = createDefaultFlow {
        // No auth is added: the list is fetched signed out.
        val url = fetchToken() + "VpnServers/GetServersList_Anon_Crypto"
        val request = HttpRequest.Builder()
        request.setUrl(url)
        val response = getVpnListNoAuthGet(this@ApiModule, "getVpnListNoAuth", url, request)
        // The data is an encrypted string; blank or missing data gives a null list and skips
        // decryption.
        val encrypted = response.getData() ?: ""
        val list: List<ServerDataNoAuth>? = if (encrypted.isBlank()) null else try {
            // Decrypts with requestCache, creating it if needed, decodes the bytes as a String and
            // parses them into the server list.
            requestCache.decrypt(encrypted)?.let { gson.fromJson<List<ServerDataNoAuth>>(String(it), ApiModuleGetVpnListNoAuthDecrypt().type) }
        } catch (e: Exception) {
            // Any decrypt or parse failure is logged and yields a null list instead of failing the
            // flow.
            ErrorLogger.log(e, true)
            null
        }
        // withData keeps the rest of the response and swaps in the decoded list, which the cast
        // gives its list type.
        @Suppress("UNCHECKED_CAST")
        emit(response.withData(list) as BaseApiResponse<List<ServerDataNoAuth>>)
    }

    /**
     * The id is a bare number in data_Long.
     */
    fun markNotificationAsRead(id: Long): Flow<BaseApiResponse<String>> = createDefaultFlow {
        val url = fetchToken() + "ClientNotifications/MarkaAsReaded"
        val request = RequestFactory.createRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        applyAuthHeaders(request)
        request.setJsonBody("{ \"data_Long\": $id }")
        emit(markNotificationAsReadPost(this@ApiModule, "markNotificationAsRead", request, url))
    }

    fun removeAccount(): Flow<BaseApiResponse<String>> = createDefaultFlow {
        val url = fetchToken() + "Clients/RemoveAccount"
        val request = RequestFactory.createRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        applyAuthHeaders(request)
        // An empty body is set; the account is taken from the auth header alone.
        request.setJsonBody("")
        emit(sendRequest("removeAccount", url, object : TypeToken<BaseApiResponse<String>>() {}.type, request))
    }

    // Staff sign-in for a user's email, as loginPhoneBySupport does for a phone.
    fun loginEmailBySupport(email: String, supportUserName: String, supportPass: String): Flow<BaseApiResponse<String>> = createDefaultFlow {
        val url = fetchToken() + "Support_Login/Email_Login"
        val request = RequestFactory.createRequest(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
        // Signs with the support credentials in place of the user's, so applyAuthHeaders is not
        // called.
        request.setBasicAuth(supportUserName, supportPass)
        request.setJsonBody("{ \"email\": ${JSONObject.quote(email)} }")
        emit(sendRequest("loginEmailBySupport", url, object : TypeToken<BaseApiResponse<String>>() {}.type, request))
    }


    // The flow forms the app's coroutines collect; each body is the request function of its file.
    fun confirmPhoneCode(phone: String, code: String): Flow<BaseApiResponse<String>> =
        createDefaultFlow { confirmPhoneCode(this@ApiModule, phone, code) }

    fun getClientData(): Flow<BaseApiResponse<ClientData>> = createDefaultFlow { getClientData(this@ApiModule) }

    fun exitFromAllDevices(): Flow<BaseApiResponse<String>> = createDefaultFlow { exitFromAllDevices(this@ApiModule) }

    /**
     * An alias of getSubscriptionMaxDevices.
     */
    fun getMaxAllowedDevices(): Flow<BaseApiResponse<Int>> = getSubscriptionMaxDevices()

    // The signed-out device's push token (DevicesNoReg/AddDeviceNoReg): the push token, the AppMetrica
    // device id, whether the token is Firebase's, the app version.
    fun addDeviceTokenNoAuth(pushToken: String, instanceId: String, isFirebaseToken: Boolean, version: String): Flow<BaseApiResponse<String>> =
        ru.evsania.api_module.modules.addDeviceTokenNoAuth(instanceId, pushToken, this, isFirebaseToken, version).flowOn(Dispatchers.IO)

    // Drops that registration once signed in (DevicesNoReg/DelDeviceNoReg), by the AppMetrica device id.
    fun removeDeviceTokenNoAuth(deviceIdent: String): Flow<BaseApiResponse<String>> =
        createDefaultFlow { removeDeviceTokenNoAuth(deviceIdent, this) }

    /**
     * This flow's element type allows a null response.
     */
    fun getVpnListLastUpdate(): Flow<BaseApiResponse<String>?> = createDefaultFlow { getVpnListLastUpdate(this) }

    fun getVpnListAuthLastUpdate(): Flow<BaseApiResponse<String>?> = createDefaultFlow { getVpnListAuthLastUpdate(this) }

    fun getClientServers(): Flow<BaseApiResponse<List<UserServer>>> = createDefaultFlow { getClientServers(this@ApiModule) }

    fun getClientServersDateUpdate(): Flow<BaseApiResponse<String>> = createDefaultFlow { emitClientServersDateUpdate(this) }

    /**
     * Unlike its neighbours, returns the request function's own flow without createDefaultFlow, so
     * its dispatcher is the one that flow sets.
     */
    fun addClientServer(config: String, name: String, login: String, password: String): Flow<BaseApiResponse<String>> =
        addClientServer(this, config, name, login, password)

    fun removeClientServer(serverId: Long): Flow<BaseApiResponse<String>> = createDefaultFlow { removeClientServer(serverId, this) }

    fun getNotifications(): Flow<BaseApiResponse<List<NotificationData>>> = createDefaultFlow { collectNotifications(this) }

    fun getNotificationLastModifyDate(): Flow<BaseApiResponse<String>> = createDefaultFlow { collectNotificationLastModifyDate(this) }

    fun getMessagesLastModify(): Flow<BaseApiResponse<String>> = createDefaultFlow { apiModuleGetMessagesLastModify1(this@ApiModule, this) }

    fun markAsReadAllMessages(): Flow<BaseApiResponse<String>> = createDefaultFlow { markAsReadAllMessages(this@ApiModule) }

    fun getFaqLastUpdate(): Flow<BaseApiResponse<String>> = createDefaultFlow { emitFaqLastUpdate(this) }

    fun getClientCards(): Flow<BaseApiResponse<List<CardData>>> = createDefaultFlow { getClientCards(this@ApiModule) }

    fun getClientCardsLastUpdate(): Flow<BaseApiResponse<String>> = createDefaultFlow { getClientCardsLastUpdate(this@ApiModule) }

    fun removeCard(cardId: Long): Flow<BaseApiResponse<String>> = createDefaultFlow { removeCard(cardId, this) }

    fun requestAddEmail(email: String): Flow<BaseApiResponse<String>> = createDefaultFlow { requestAddEmail(email, this) }

    /**
     * The response type is star-projected, so callers must check the data's type themselves.
     */
    fun canActivateTrial(): Flow<BaseApiResponse<*>> = createDefaultFlow { canActivateTrial1(this@ApiModule) }

    fun continueSubscription(subscribeClientId: Int, cardId: Long, cardIdent: String, paymentIdent: String, summ: Double): Flow<BaseApiResponse<String>> =
        createDefaultFlow { continueSubscription(this@ApiModule, subscribeClientId, cardId, cardIdent, paymentIdent, summ) }

    // Continues into another tariff (Subscribe_Continue_ToOtherTarif).
    fun continueSubscription(currentSubscribeClientId: Int, newSubscribeTypeId: Int, cardId: Long, cardIdent: String, paymentIdent: String, summ: Double): Flow<BaseApiResponse<String>> =
        createDefaultFlow { continueSubscription(this@ApiModule, currentSubscribeClientId, newSubscribeTypeId, cardId, cardIdent, paymentIdent, summ) }

    fun getFaqList(): Flow<BaseApiResponse<*>> = createDefaultFlow { apiModuleGetFaqList1(this@ApiModule, this) }

    /**
     * skipLast and count may be null; they are passed on unchanged.
     */
    fun getMessages(skipLast: Int?, count: Int?): Flow<BaseApiResponse<List<ChatMessage>>> =
        createDefaultFlow { apiModuleGetMessages1(this@ApiModule, skipLast, count, this) }

    // The whole list: no Count is asked.
    fun getVpnListLastUsed(): Flow<BaseApiResponse<List<LastUsedServer>?>> = createDefaultFlow { getVpnListLastUsed(null, this) }

    // Its callers read the answer as the other sign-ins' (a String session); the request function types it Unit?.
    @Suppress("UNCHECKED_CAST")
    fun loginPhoneBySupport(phone: String, supportUserName: String, supportPass: String): Flow<BaseApiResponse<String>> =
        createDefaultFlow<BaseApiResponse<Unit?>> { loginPhoneBySupport(this@ApiModule, supportUserName, supportPass, phone) } as Flow<BaseApiResponse<String>>

    /**
     * Buys a tariff with a saved card; the trial variant below takes the same arguments.
     */
    fun buyTariffSaved(subscribeTypeId: Int, cardId: Long, cardIdent: String, paymentIdent: String, summ: Double): Flow<BaseApiResponse<*>> =
        createDefaultFlow { buyTariffSaved1(this@ApiModule, subscribeTypeId, cardId, cardIdent, paymentIdent, summ) }

    fun buyTariffWithTrialSaved(subscribeTypeId: Int, cardId: Long, cardIdent: String, paymentIdent: String, summ: Double): Flow<BaseApiResponse<*>> =
        createDefaultFlow { buyTariffWithTrialSaved1(this@ApiModule, subscribeTypeId, cardId, cardIdent, paymentIdent, summ) }

    // The server's Shadowsocks config (ss://…), decrypted; no config when it cannot be had.
    suspend fun getSocksConfig(serverId: Int): BaseApiResponse<String> = SocksConfigCoroutine(serverId, this)()

    // The base URL last resolved by fetchToken (without its closing slash).
    fun baseUrl(): String = baseUrl

    /**
     * Shared request path that the member and top-level sendRequest overloads forward to.
     */
    companion object {
        // Static forms; no network gives code 1000. The request itself is observeDataInvariant's
        // (app.utils): its answer codes, its retry on the resource URL and its SSL report.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun <T> sendRequest(logMessage: String, url: String, type: Type, module: ApiModule, builder: HttpRequest.Builder): BaseApiResponse<T> {
            // Offline returns the 1000 response, cast to the caller's type, without touching the
            // network.
            module.checkNetwork()?.let { return it as BaseApiResponse<T> }
            // observeDataInvariant does the call and parsing; the result is cast unchecked to the
            // type the caller asked for.
            return withContext(Dispatchers.IO) { observeDataInvariant(logMessage, url, type, module, builder) as BaseApiResponse<T> }
        }

        /**
         * Static forwarders, so callers holding a module can reach its members through the
         * companion.
         */
        @JvmStatic
        fun applyAuthHeaders(module: ApiModule, builder: HttpRequest.Builder) = module.applyAuthHeaders(builder)

        @JvmStatic
        fun saveTokenResult(module: ApiModule, response: BaseApiResponse<*>) = module.saveTokenResult(response)

        @JvmStatic
        fun getAccountIdOf(module: ApiModule): Long = module.accountId

        /**
         * The companion may read the private requestCache, creating the cache if it does not yet
         * exist.
         */
        @JvmStatic
        fun getOrCreateCache(module: ApiModule): RequestCache = module.requestCache

        /**
         * sendRequest with the response typed as BaseApiResponse<String>.
         */
        @JvmStatic
        suspend fun methodCache(module: ApiModule, name: String, builder: HttpRequest.Builder, url: String): BaseApiResponse<String> =
            sendRequest(name, url, object : TypeToken<BaseApiResponse<String>>() {}.type, module, builder)
    }
}

/**
 * Top-level extension form, forwarding to the companion sendRequest with the receiver.
 */
suspend fun <T> ApiModule.sendRequest(debugName: String, reqUrl: String, reqType: Type, request: HttpRequest.Builder): BaseApiResponse<T> =
    ApiModule.sendRequest(debugName, reqUrl, reqType, this, request)

/**
 * Top-level five-argument form, for callers that pass the module explicitly.
 */
suspend fun <T> sendRequest(tag: String, fullPath: String, type: Type, module: ApiModule, client: HttpRequest.Builder): BaseApiResponse<T> =
    ApiModule.sendRequest(tag, fullPath, type, module, client)
