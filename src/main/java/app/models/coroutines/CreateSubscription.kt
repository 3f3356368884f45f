package app.models.coroutines

import app.logging.ErrorLogger
import app.model.BaseApiResponse
import app.utils.RequestHeaders
import app.utils.UrlHelper
import app.web.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.buyTariffWithTrial1
import ru.evsania.api_module.modules.buyTariffWithTrial1Post
import ru.nortebex.app.models.SubscriptionModel

/**
 * Buys the tariff [subscribeTypeId] with the card a new payment was just made with:
 * ClientPayCards/BuyTariffAndAddNewCard, or its _Trial form when the trial discount applied.
 * Only a payment YooKassa reports as succeeded goes to the server; any other status answers false
 * at once. A refused purchase publishes the server's message (titleLiveData) for the paywall.
 * [callback] runs on the main thread.
 */
suspend fun createSubscription(
    model: SubscriptionModel,
    trial: Boolean,
    subscribeTypeId: Int,
    cardIdent: String,
    status: String,
    cardType: String,
    paymentIdent: String,
    summ: Double,
    callback: (Boolean) -> Unit
) {
    if (status != "succeeded") {
        withContext(Dispatchers.Main) { callback(false) }
        return
    }
    model.loading.postValue(true)
    // The paywall's payment result carries no card digits, so none are sent.
    val purchase = flow<BaseApiResponse<*>> {
        if (trial) {
            buyTariffWithTrial1(subscribeTypeId, cardType, cardIdent, "", paymentIdent, summ, model.apiModule)
        } else {
            buyTariffAndAddNewCard(model.apiModule, subscribeTypeId, cardType, cardIdent, paymentIdent, summ)
        }
    }
    purchase
        .onEach { response ->
            model.loading.postValue(false)
            if (!response.isSuccess()) {
                response.message?.takeIf { it.isNotBlank() }?.let { model.titleLiveData.postValue(it) }
            }
            withContext(Dispatchers.Main) { callback(response.isSuccess()) }
        }
        .catch {
            ErrorLogger.log(it, true)
            model.loading.postValue(false)
            withContext(Dispatchers.Main) { callback(false) }
        }
        .collect()
}

/** The non-trial form of buyTariffWithTrial1: the same body, sent to ClientPayCards/BuyTariffAndAddNewCard. */
private suspend fun FlowCollector<BaseApiResponse<*>>.buyTariffAndAddNewCard(
    module: ApiModule,
    subscribeTypeId: Int,
    cardType: String,
    cardIdent: String,
    paymentIdent: String,
    summ: Double
) {
    val body = "{ \"subscribe_TypeID\": $subscribeTypeId, \"clientPay_Card_Type\": ${JSONObject.quote(cardType)}, " +
        "\"cardIdent\": ${JSONObject.quote(cardIdent)}, \"cardLastNum\": \"\", " +
        "\"paymentIdent\": ${JSONObject.quote(paymentIdent)}, \"summ\": $summ }"
    val url = UrlHelper.buildUrl(module.fetchToken(), "ClientPayCards/BuyTariffAndAddNewCard")
    val request = RequestHeaders.create(url, "Content-Type", "application/json;charset=utf-8", "Accept", "application/json")
    ApiModule.applyAuthHeaders(module, request)
    HttpRequest.Builder.setJsonBody(request, body)
    val response = withContext(Dispatchers.IO) { buyTariffWithTrial1Post(module, "buyTariff", request, url) as BaseApiResponse<*> }
    emit(response)
}
