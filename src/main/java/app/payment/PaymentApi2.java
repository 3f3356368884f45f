/*
 * Declares the remote payment calls as Kotlin suspend-style methods. Each takes a header string
 * and, except for requestConfig, a request body, plus a Continuation typed by the ContentResponse
 * it resumes with. Token, session-id and card-list calls come in pairs: one takes a WithOrderId
 * body and the other a WithPurchase body, so callers pick the variant that matches the data they
 * hold.
 */
package app.payment;

import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody;
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody;
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody;
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody;
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody;
import spay.sdk.domain.model.response.ContentResponse;
import spay.sdk.domain.model.response.ListOfCardsResponseBody;
import spay.sdk.domain.model.response.PaymentOrderResponseBody;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.PaymentTokenResponseBody;
import spay.sdk.domain.model.response.SessionIdResponseBody;

public interface PaymentApi2 {
    /**
     * requestConfig takes no body and an untyped Continuation, so the compiler cannot check what
     * its result holds.
     */
    Object requestConfig(
            String header,
            kotlin.coroutines.Continuation continuation
    );

    /**
     * By the Kotlin suspend convention, the Object return is either the response or the suspension
     * marker; this holds for every method declared here.
     */
    Object createPaymentTokenWithOrderId(
            String header,
            PaymentTokenWithOrderIdRequestBody paymentTokenWithOrderIdRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<PaymentTokenResponseBody>> continuation
    );

    Object createPaymentTokenWithPurchase(
            String header,
            PaymentTokenWithPurchaseRequestBody paymentTokenWithPurchaseRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<PaymentTokenResponseBody>> continuation
    );

    Object createSessionIdWithOrderId(
            String header,
            SessionIdWithOrderIdRequestBody sessionIdWithOrderIdRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<SessionIdResponseBody>> continuation
    );

    Object createSessionIdWithPurchase(
            String header,
            SessionIdWithPurchaseRequestBody sessionIdWithPurchaseRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<SessionIdResponseBody>> continuation
    );

    /**
     * The BNPL plan call resumes with a PaymentPlanBnplResponseBody wrapped in ContentResponse.
     */
    Object requestBnplPlan(
            String header,
            PaymentBnplPlanRequestBody paymentBnplPlanRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<PaymentPlanBnplResponseBody>> continuation
    );

    /**
     * createPaymentOrder has no order-id and purchase pair; it takes a single
     * PaymentOrderRequestBody.
     */
    Object createPaymentOrder(
            String header,
            PaymentOrderRequestBody paymentOrderRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<PaymentOrderResponseBody>> continuation
    );

    Object listCardsWithPurchase(
            String header,
            ListOfCardsWithPurchaseRequestBody listOfCardsWithPurchaseRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<ListOfCardsResponseBody>> continuation
    );

    Object listCardsWithOrderId(
            String header,
            ListOfCardsWithOrderIdRequestBody listOfCardsWithOrderIdRequestBody,
            kotlin.coroutines.Continuation<? super ContentResponse<ListOfCardsResponseBody>> continuation
    );
}
