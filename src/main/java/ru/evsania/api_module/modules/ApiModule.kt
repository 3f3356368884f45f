package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.payment3.AddCardBody
import app.web.HttpRequest
import app.web.WebClient
import yookassa.PaymentError
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.nortebex.app.R
import ru.evsania.api_module.utils.LocalizedContext
import java.util.UUID

class ApiModule() {


    object ApiModuleFactory : () -> WebClient {
        override fun invoke(): WebClient {
            val config: WebClient.Config = WebClient.Config()

            return WebClient(config)
        }
    }

    private suspend fun addCardFlow(
        flowCollector: FlowCollector<PaymentError>,
        amount: Double,
        description: String?,
        paymentType: String
    ) {
        var description = description
        if (description == null) {
            val context = contextRef.get()
            // A null description falls back to the localized add-card title. If the context has
            // already been released, it becomes an empty string.
            description = if (context != null) LocalizedContext.forSavedLocale(context).getString(R.string.add_card_title) else ""
        }

        val cardDetails = AddCardBody(
            amount = amount,
            paymentType = paymentType,
            description = description,
            email = preferences.getProfile().email,
            phone = getPhone()
        )

        val type = object : TypeToken<AddCardBody>() {}.type
        val json: String = getGson().toJson(cardDetails, type)
        // Each new payment gets a fresh random key. A resend must reuse the stored key rather than
        // create a new one.
        val idempotenceKey = UUID.randomUUID().toString()

        // Kept so the same payment can be sent again with its idempotence key
        val requestData = Pair(idempotenceKey, json)
        // The idempotence key and JSON body are stored together so that addCardFromCacheFlow can
        // resend the exact same request with the same key. Each call overwrites the previous pair.
        tokenMap = requestData

        val httpRequest = HttpRequest.Builder()
            .apply {
                this.url = "https://api.yookassa.ru/v3/payments"
            }
        addYookassaAuth(httpRequest)
        addIdempotenceHeaders(httpRequest, idempotenceKey)
        httpRequest.setJsonBody(json)

        val request = httpRequest.build()
        val resp = getHttpClient().call(request)

        val code = resp.code
        val response = resp.body

        val bodyType = object : TypeToken<PaymentError>() {}.type
        val parsedBody: PaymentError = getGson().fromJson(response, bodyType)

        flowCollector.emit(parsedBody)
    }

    private suspend fun addCardFromCacheFlow(flowCollector: FlowCollector<PaymentError>) {
        val cacheData = tokenMap
        // This throws IllegalArgumentException if no addCardFlow call has stored a request yet.
        require(cacheData != null, { "Cannot load cache" })

        val json = cacheData.second
        val idempotenceKey = cacheData.first

        val httpRequest = HttpRequest.Builder()
            .apply {
                this.url = "https://api.yookassa.ru/v3/payments"
            }
        addIdempotenceHeaders(httpRequest, idempotenceKey)
        addYookassaAuth(httpRequest)
        httpRequest.setJsonBody(json)

        val request = httpRequest.build()
        val resp = getHttpClient().call(request)

        val code = resp.code
        val response = resp.body

        val bodyType = object : TypeToken<PaymentError>() {}.type
        val parsedBody: PaymentError = getGson().fromJson(response, bodyType)
        flowCollector.emit(parsedBody)
    }

    private suspend fun addCardToApiFlow(flowCollector: FlowCollector<BaseApiResponse<out Any>>, cardType: String, cardIdent: String, cardLastNum: String, paymentIdent: String, summ: Double) {
        // JSONObject.quote escapes each string and wraps it in quotes. summ is written as the raw
        // Double text, so 150.0 becomes "summ": 150.0.
        val json = "{ " +
                "\"clientPay_Card_Type\": ${JSONObject.quote(cardType)}, " +
                "\"cardIdent\": ${JSONObject.quote(cardIdent)}, " +
                "\"cardLastNum\": ${JSONObject.quote(cardLastNum)}, " +
                "\"paymentIdent\": ${JSONObject.quote(paymentIdent)}, " +
                "\"summ\": $summ " +
                "}"


        val token = fetchToken()
        // The path is appended to the fetched value with no separator, so that value must already
        // end with one.
        val url: String = "${token}ClientPayCards/AddNewCard"

        val request = HttpRequest.Builder().apply {
            this.url = url
            addHeader("Content-Type", "application/json;charset=utf-8")
            addHeader("Accept", "application/json")
        }
        applyAuthHeaders(request)

        request.setJsonBody(json)
        val response =  withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest("addCardToApi", url, type, request)
        }

        // The response is passed to saveTokenResult before collectors see it.
        saveTokenResult(response)

        flowCollector.emit(response)
    }

    private suspend fun activatePromocodeFlow(flowCollector: FlowCollector<BaseApiResponse<out Any>>, promocode: String) {
        val token = fetchToken()
        val url = "${token}SubscribeClients/Key_Activate"

        // quote keeps a promocode that contains quotes or backslashes valid inside the JSON.
        val _json = "{  \"data_Str\": ${JSONObject.quote(promocode)}}"
        val request = HttpRequest.Builder().apply {
            this.url = url
            addHeader("Content-Type", "application/json;charset=utf-8")
            addHeader("Accept", "application/json")
        }
        applyAuthHeaders(request)
        request.setJsonBody(_json)
        val response =  withContext(Dispatchers.IO) {
            val type = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest("activatePromocode", url, type, request)
        }
        flowCollector.emit(response)
    }

}
