/*
 * Wraps the SPay network API as the payment-order repository and keeps a response cache in front
 * of some of its calls. Session-id, BNPL-plan and card-list requests check the cache first and
 * return a stored response without touching the network. Otherwise they call the API and store the
 * result only when it reports successful content. Order and payment-token requests always go to
 * the network. The session-status call clears all cached responses when it fails, so later calls
 * fetch fresh data.
 */
package app.payment

import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.PaymentOrderResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentTokenResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody

/**
 * Every network call goes through api; cache holds the stored responses and the default order and
 * session identifiers.
 */
internal class SPayRepositoryImpl(
    private val api: SPayApi,
    private val cache: SPayDataContract,
) : PaymentOrderApi {
    /**
     * Reports only whether the current session status is still valid; the response body is
     * ignored.
     */
    override suspend fun requestConfig(orderUid: String?): ContentResponse<Unit> {
        // A null orderUid falls back to the cached default order id, and the session id always
        // comes from the cache.
        val apiResult = api.getSessionStatus(
            orderUid = orderUid ?: cache.defaultOrderId(),
            sessionId = cache.sessionId(),
        )
        // A failed status request invalidates every cached response
        if (!apiResult.response.isSuccessful) {
            cache.clear(SPayDataContract.ClearScope.ALL_RESPONSES)
        }
        // Only the status code is passed on, so callers can tell success from failure but get no
        // content.
        return ContentResponse(
            code = apiResult.response.code()
        )
    }

    /**
     * Not cached: each call creates a new order on the network.
     */
    override suspend fun getPaymentOrder(
        abAttributes: String,
        body: PaymentOrderRequestBody,
    ): ContentResponse<PaymentOrderResponseBody> {
        return api.createPaymentOrder(
            abAttributes = abAttributes,
            body = body
        ).toContentResponse()
    }

    /**
     * Payment tokens are never cached, so each call makes a new network request.
     */
    override suspend fun getPaymentTokenWithOrderId(
        abAttributes: String,
        body: PaymentTokenWithOrderIdRequestBody
    ): ContentResponse<PaymentTokenResponseBody> {
        return api.createPaymentTokenWithOrderId(
            abAttributes = abAttributes,
            body = body
        ).toContentResponse()
    }

    override suspend fun getSessionIdWithPurchase(
        abAttributes: String,
        body: SessionIdWithPurchaseRequestBody,
    ): ContentResponse<SessionIdResponseBody> {
        // The return inside also exits the whole function, so a cached hit skips the network and
        // the body argument is not used.
        cache.cachedSessionIdResponse()?.also {
            Logger.instance.d("Используем кэшированные данные")
            return it
        }
        Logger.instance.d("Кэшированные данные отсутствуют. Обращение в сеть.")
        return api.createSessionIdWithPurchase(
            abAttributes = abAttributes,
            body = body
        ).toContentResponse()
            .also {
                // Only successful content is stored, so a failed response is not reused and the
                // next call tries the network again.
                if (it.isContentSuccess()) {
                    cache.cacheSessionIdResponse(it)
                }
            }
    }

    /**
     * Like the order-id variant, this goes straight to the network every time.
     */
    override suspend fun getPaymentTokenWithPurchase(
        abAttributes: String,
        body: PaymentTokenWithPurchaseRequestBody
    ): ContentResponse<PaymentTokenResponseBody> {
        return api.createPaymentTokenWithPurchase(
            abAttributes = abAttributes,
            body = body
        ).toContentResponse()
    }

    override suspend fun getBnplPayPlan(
        abAttributes: String,
        body: PaymentBnplPlanRequestBody
    ): ContentResponse<PaymentPlanBnplResponseBody> {
        // Any cached plan is returned whatever the body holds, so a new request body has no effect
        // until the cache is cleared.
        cache.cachedBnplPlan()?.also {
            Logger.instance.d("Используем кэшированные данные")
            return it
        }
        Logger.instance.d("Кэшированные данные отсутствуют. Обращение в сеть.")
        return api.createPaymentBnplPlan(
                abAttributes = abAttributes,
                body = body
            ).toContentResponse()
                .also {
                    if (it.isContentSuccess()) {
                        cache.cacheBnplPlan(it)
                    }
                }
    }

    override suspend fun getListOfCardsWithOrderId(
        abAttributes: String,
        body: ListOfCardsWithOrderIdRequestBody
    ): ContentResponse<ListOfCardsResponseBody> {
        // This reads the same card-list cache entry as the purchase variant, so a list cached by
        // either call is returned by both.
        cache.cachedCardsResponse()?.also {
            Logger.instance.d("Используем кэшированные данные")
            return it
        }
        Logger.instance.d("Кэшированные данные отсутствуют. Обращение в сеть.")
        return api.listCardsWithOrderId(
                abAttributes = abAttributes,
                body = body
            ).toContentResponse()
            .also {
                if (it.isContentSuccess()) {
                    cache.cacheCardsResponse(it)
                }
            }
    }

    override suspend fun getListOfCardsWithPurchase(
        abAttributes: String,
        body: ListOfCardsWithPurchaseRequestBody
    ): ContentResponse<ListOfCardsResponseBody> {
        // The cache entry is shared with the order-id variant: a successful response from either
        // call serves both.
        cache.cachedCardsResponse()?.also {
            Logger.instance.d("Используем кэшированные данные")
            return it
        }
        Logger.instance.d("Кэшированные данные отсутствуют. Обращение в сеть.")
        return api.listCardsWithPurchase(
                abAttributes = abAttributes,
                body = body
            ).toContentResponse()
            .also {
                if (it.isContentSuccess()) {
                    cache.cacheCardsResponse(it)
                }
            }
    }

    override suspend fun getSessionIdWithOrderId(
        abAttributes: String,
        body: SessionIdWithOrderIdRequestBody
    ): ContentResponse<SessionIdResponseBody> {
        // The cached session id is shared with the purchase variant, so whichever call succeeds
        // first fills the cache for both.
        cache.cachedSessionIdResponse()?.also {
            Logger.instance.d("Используем кэшированные данные")
            return it
        }
        Logger.instance.d("Кэшированные данные отсутствуют. Обращение в сеть.")
        return api.createSessionIdWithOrderId(
                abAttributes = abAttributes,
                body = body
            ).toContentResponse()
            .also {
                if (it.isContentSuccess()) {
                    cache.cacheSessionIdResponse(it)
                }
            }
    }
}
