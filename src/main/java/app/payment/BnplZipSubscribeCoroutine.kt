/*
 * Combines a stream of payment states with an optional BNPL plan stream into order screen states,
 * and writes each result to storage. invoke builds the BNPL flow only when params carry a plan
 * request body. It then either zips the two flows pairwise or maps payment states alone, runs the
 * upstream on the given dispatcher, and launches collection in the caller's scope.
 * BnplResponseMerger chooses the state for each pair and stores the combined card and BNPL data in
 * sPayDataContract. BnplFailureHandler supplies the retry action for the no-internet state, which
 * reloads the order screen.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import app.logging.Logger
import spay.sdk.domain.model.response.OrderScreenDataResponse

class BnplZipSubscribeCoroutine(
    private val params: OrderScreenParams,
    private val paymentFlow: Flow<PaymentState>,
    private val interactor: OrderScreenInteractor,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Returns as soon as collection is launched, without waiting for any state; collection lasts
     * as long as scope does.
     */
    suspend operator fun invoke(scope: CoroutineScope): OrderScreenParams {
        // With no plan request body there is no BNPL flow, and payment states are merged on their own.
        val bnplFlow = params.bnplPlanRequestBody?.let {
            interactor.getPaymentPlanBnplUseCase(
                PaymentPlanBnplRequestParams(
                    params.authorization,
                    it
                )
            )
        }

        (if (bnplFlow != null) paymentFlow.zip(bnplFlow) { paymentState: PaymentState, bnplResult: PaymentState ->
            BnplResponseMerger(interactor, params, dispatcher).merge(
                paymentState,
                bnplResult
            )
        } else paymentFlow.map { paymentState: PaymentState ->
            BnplResponseMerger(interactor, params, dispatcher).merge(paymentState, paymentState)
        }).flowOn(dispatcher).onEach {
            // onEach sits after flowOn, so storage updates run in the collector's context from
            // scope, while merging runs on dispatcher.
            interactor.sPayStorage.update(it)
        }.launchIn(scope)
        // params are returned unchanged; results reach callers only through sPayStorage.
        return params
    }

    class BnplResponseMerger(
        private val repository: OrderScreenInteractor,
        private val request: OrderScreenParams,
        private val dispatcher: CoroutineDispatcher,
    ) {

        suspend fun merge(
            response: PaymentState,
            bnplResponse: PaymentState,
        ): PaymentState {
            // Branch order decides ties. Without a BNPL flow, merge(s, s) with a ListOfCardsResult
            // fails the first branch, since s is not a BnplResult, and lands in the cards-only
            // branch.
            return when {
                response is PaymentState.ListOfCardsResult && bnplResponse is PaymentState.BnplResult -> {
                    OrderScreenDataResponse(
                        response.listOfCardsResponseBody,
                        bnplResponse.body.takeIf { it.isBnplEnabled() } ?: run {
                            Logger.instance.log("BNPL disabled for user")
                            null
                        }
                    ).also {
                        // Stored in sPayDataContract before being wrapped, so the contract holds
                        // the same data the emitted state carries.
                        repository.sPayDataContract.set(it)
                    }.let {
                        PaymentState.OrderScreenData(it)
                    }
                }

                // Always yields the payment state, even when only the BNPL side is loading; for
                // example, cards plus BNPL Loading emits the ListOfCardsResult as is.
                bnplResponse is PaymentState.Loading || response is PaymentState.Loading -> response

                // The retry passed on is a bound reference to a new handler built from this
                // merger's repository, request and dispatcher.
                response is PaymentState.NoInternetConnectionError || bnplResponse is PaymentState.NoInternetConnectionError -> {
                    PaymentState.NoInternetConnectionError(
                        BnplFailureHandler(
                            repository = repository,
                            request = request,
                            dispatcher = dispatcher,
                        )::retry
                    )
                }

                // The double negation means response is a ListOfCardsResult, which lets its body
                // be read; this is reached when the BNPL side is in any state not handled above.
                !(response !is PaymentState.ListOfCardsResult) -> {
                    Logger.instance.log("Something wrong with BNPL response:  $bnplResponse")
                    OrderScreenDataResponse(
                        response.listOfCardsResponseBody,
                        null
                    ).also { repository.sPayDataContract.set(it) }.let { PaymentState.OrderScreenData(it) }
                }

                else -> {
                    // Any other payment state, such as an error, passes through unchanged.
                    response
                }
            }
        }
    }

    // Retry action handed to the no-internet state
    class BnplFailureHandler(
        private val repository: OrderScreenInteractor,
        private val request: OrderScreenParams,
        private val dispatcher: CoroutineDispatcher,
    ) {

        suspend fun retry() {
            // Reloads with the same params and dispatcher the merger was built with.
            repository.reloadOrderScreen(request, dispatcher)
        }
    }

}
