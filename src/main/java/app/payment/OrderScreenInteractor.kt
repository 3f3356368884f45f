/*
 * Loads the order screen by fetching the card list, by order id or by purchase, together with the
 * BNPL payment plan, then writes one result into SPayStorage. Exactly one of the two card request
 * bodies must be present; otherwise an unknown-error state is set and nothing is requested. Each
 * combined pair becomes a BnplError, an unknown error, or a SuccessResult after the card data is
 * saved in SPayDataContract.
 */
package app.payment

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import app.logging.Logger
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody

class OrderScreenInteractor(
    private val getListOfCardsWithOrderIdUseCase: GetListOfCardsWithOrderIdUseCase,
    private val getListOfCardsWithPurchaseUseCase: GetListOfCardsWithPurchaseUseCase,
    private val getPaymentPlanBnplUseCase: GetPaymentPlanBnplUseCase,
    private val sPayStorage: SPayStorage,
    private val sPayDataContract: SPayDataContract,
) {

    /**
     * Returns nothing; the outcome is seen only through sPayStorage state, and the call suspends
     * until the combined flow finishes.
     */
    internal suspend fun getOrderScreenData(
        orderScreenParams: OrderScreenParams,
        dispatcher: bk.c0_2,
    ) {

        val data = orderScreenParams.listOfCardsWithOrderIdRequestBody
        val listOfCardsDataWithPurchaseReqData = orderScreenParams.listOfCardsWithPurchaseRequestBody

        if (data == null && listOfCardsDataWithPurchaseReqData == null) {
            Logger.e("${ListOfCardsWithOrderIdRequestBody::class.java} and ${ListOfCardsWithPurchaseRequestBody::class.java} is null")
            sPayStorage.setState(ErrorResultFactory.compileForUnknownError())
            return
        }

        if (data != null && listOfCardsDataWithPurchaseReqData != null) {
            Logger.e(
                "${ListOfCardsWithOrderIdRequestBody::class.java} and ${ListOfCardsWithPurchaseRequestBody::class.java} both are not null",
            )
            sPayStorage.setState(ErrorResultFactory.compileForUnknownError())
            return
        }

        val listOfCardsDataFlow = if (data != null) {
            getListOfCardsWithOrderIdUseCase
                .invoke(
                    GetListOfCardsWithOrderIdUseCaseRequestParams(
                        authorization = orderScreenParams.authorization,
                        listOfCardsRequestBodyData = data,
                    ),
                )
        } else {
            // The !! cannot fail here, because the checks above leave the purchase body non-null
            // whenever data is null.
            getListOfCardsWithPurchaseUseCase
                .invoke(
                    GetListOfCardsWithPurchaseUseCaseRequestParams(
                        authorization = orderScreenParams.authorization,
                        listOfCardsWithPurchaseRequestBodyData = orderScreenParams.listOfCardsWithPurchaseRequestBody!!,
                    ),
                )
        }

        coroutineScope {
            // combine emits only after both flows have emitted. After that it emits on every new
            // value from either flow, pairing it with the latest value from the other.
            getPaymentPlanBnplUseCase.invoke(
                GetPaymentPlanBnplUseCaseRequestParams(
                    authorization = orderScreenParams.authorization,
                    paymentPlanBnplRequestBodyData = PaymentPlanBnplRequestBody(
                        orderScreenParams.bnplInfo.orderName,
                        orderScreenParams.bnplInfo.amount.value,
                        orderScreenParams.bnplInfo.amount.currencyDesignationCode.toInt(),
                    ),
                ),
            ).combine(
                listOfCardsDataFlow,
            ) { t1, t2 ->
                BnplDataPair(t1, t2)
            }.flowOn(dispatcher).catch { throwable ->
                sPayStorage.setState(ErrorResultFactory.compileForUnknownError())
                // catch handles only upstream failures, from the use cases, combine or the
                // dispatcher. It sets the unknown-error state and then logs the error. Exceptions
                // thrown inside collect are not caught here and propagate to the caller.
                Logger.e("BNPL_ERROR: ${throwable.stackTraceToString()}")
            }.collect { bnplDataPair ->
                val integerError = bnplDataPair.first.getIntegerError() ?: bnplDataPair.second.getIntegerError()
                if (integerError != null) {
                    sPayStorage.setState(
                        ChooseResult.BnplError(
                            integerError,
                            bnplDataPair.first.doErrorMessage() ?: bnplDataPair.second.doErrorMessage(),
                        ),
                    )
                } else {
                    var bnplData: BnplData? = null
                    // A missing plan does not fail the screen; bnplInfo simply stays null in the
                    // success result.
                    bnplDataPair.first.data?.apply {
                        bnplData = BnplData(toDomainPlan(), secondParty { }.value)
                    }

                    val stateData = bnplDataPair.second.data
                    // Card data, unlike the plan, is required: without it the unknown-error state
                    // is set.
                    if (stateData == null) {
                        sPayStorage.setState(ErrorResultFactory.compileForUnknownError())
                    } else {
                        // The raw card data is stored before the success state is set.
                        sPayDataContract.setStateData(stateData)
                        sPayStorage.setState(
                            ChooseResult.SuccessResult(
                                listOfCard = stateData.toDomainList(),
                                bnplInfo = bnplData,
                            ),
                        )
                    }
                }
            }
        }
    }
}
