/*
 * Declares the payment backend's Retrofit calls as suspend functions that return a Response. A
 * non-success HTTP status therefore comes back as a value to inspect instead of an exception.
 * Every call except the remote config fetch sends an Authorization header. Session id, payment
 * token and card list each share one endpoint path between an order-id variant and a purchase
 * variant, which differ only in request body type.
 */
package app.payment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import spay.sdk.RemoteConfig
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody

internal interface PaymentApi {

    /**
     * Each path is resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @GET("remoteConfigAndroid")
    suspend fun getRemoteConfig(): Response<RemoteConfig>

    @POST("paymentOrder")
    suspend fun createPaymentOrder(
        @Header("Authorization") authorization: String,
        @Body paymentOrderRequestBody: PaymentOrderRequestBody
    ): Response<PaymentOrderResponseBodyDto>

    @POST("paymentToken")
    suspend fun createPaymentTokenWithOrderId(
        @Header("Authorization") authorization: String,
        @Body paymentTokenWithOrderIdRequestBody: PaymentTokenWithOrderIdRequestBody
    ): Response<PaymentTokenResponseDto>

    /**
     * Uses the same path as createSessionIdWithPurchase, and the body type alone decides what is
     * sent.
     */
    @POST("sessionId")
    suspend fun createSessionIdWithOrderId(
        @Header("Authorization") authorization: String,
        @Body sessionIdWithOrderIdRequestBody: SessionIdWithOrderIdRequestBody
    ): Response<SessionIdResponseBodyDto>

    @POST("sessionId")
    suspend fun createSessionIdWithPurchase(
        @Header("Authorization") authorization: String,
        @Body sessionIdWithPurchaseRequestBody: SessionIdWithPurchaseRequestBody
    ): Response<SessionIdResponseBodyDto>

    @POST("paymentToken")
    suspend fun createPaymentTokenWithPurchase(
        @Header("Authorization") authorization: String,
        @Body paymentTokenWithPurchaseRequestBody: PaymentTokenWithPurchaseRequestBody
    ): Response<PaymentTokenResponseDto>

    @POST("paymentPlanBnpl")
    suspend fun createPaymentBnplPlan(
        @Header("Authorization") authorization: String,
        @Body paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody
    ): Response<PaymentPlanBnplResponseBodyDto>

    /**
     * Shares listCards with listCardsWithPurchase, so both parse into ListOfCardsResponseBodyDto.
     */
    @POST("listCards")
    suspend fun listCardsWithOrderId(
        @Header("Authorization") authorization: String,
        @Body listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody
    ): Response<ListOfCardsResponseBodyDto>

    @POST("listCards")
    suspend fun listCardsWithPurchase(
        @Header("Authorization") authorization: String,
        @Body listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody
    ): Response<ListOfCardsResponseBodyDto>

    /**
     * This is the only call with a query parameter. Its body is dropped as Unit, so callers go by
     * the Response status alone.
     */
    @GET("sessionStatus")
    suspend fun getSessionStatus(
        @Header("Authorization") authorization: String,
        @Query("sessionId") sessionId: String
    ): Response<Unit>
}
