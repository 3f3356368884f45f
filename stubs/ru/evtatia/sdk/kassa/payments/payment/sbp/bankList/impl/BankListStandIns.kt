// Stand-in for the card-payment SDK's SBP bank list logic (not served): the reducer of its store.
// No bank app pays: a tapped bank is opened through the SDK's OpenBankLambda, every other step ends
// in the payment-status error.
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import android.content.Context
import ru.evtatia.sdk.kassa.payments.api.PaymentsApi
import ru.evtatia.sdk.kassa.payments.api.SbpApi
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.kassa.payments.payment.sbp.k_2.a_2 as Bank
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

/** Where the bank list comes from. */
interface BankListRepository

/** The bank list over the SDK's SBP and payments APIs; this stand-in reaches neither. */
class SbpBankListRepository(val sbpApi: SbpApi, val paymentsApi: PaymentsApi) : BankListRepository

/** The bank list's work: no bank list is processed into a payment, the payment fails. */
open class BankListInteractor(val context: Context, val repository: BankListRepository) {
    /** Banks opened from this list. */
    var openedBanks = 0
        private set

    /** The store's next action for a bank list being loaded. */
    open suspend fun processBankList(bankList: List<Bank>): BankListEffect = BankListEffect.PaymentFailed

    open fun onBankOpened() {
        openedBanks++
    }
}

class BankListBusinessLogic(
    val showState: suspend (BankListState) -> BankListEffect,
    val showEffect: suspend (BankListEvent) -> Unit,
    val store: suspend () -> BankListEffect,
    val interactor: BankListInteractor,
    val confirmationUrl: String,
    val paymentId: String,
) : (BankListState, BankListEffect) -> Out<BankListState, BankListEffect> {

    suspend fun handleState(state: BankListState): BankListEffect = showState(state)

    suspend fun send(event: BankListEvent) = showEffect(event)

    override fun invoke(state: BankListState, action: BankListEffect): Out<BankListState, BankListEffect> =
        when (action) {
            is BankListEffect.OpenBank -> Out(state, OpenBankLambda(this, action.bankId))
            else -> Out<BankListState, BankListEffect>(BankListState.ShortBankListPaymentStatusErrorEvent) {
                it.input { handleState(it.state) }
            }
        }
}

/** The store's first step: the initial state is shown. */
class BankListStoreSetup(
    private val dependencies: RuntimeViewModelDependencies<BankListState, BankListEffect, BankListEvent>,
    private val factory: BankListViewModelFactory,
) : (Out.Builder<BankListState, BankListEffect>) -> Unit {
    override fun invoke(builder: Out.Builder<BankListState, BankListEffect>) {
        builder.input { dependencies.showState(builder.state) }
    }
}

/** Reports each action the bank list takes, then reduces it. */
class BankListViewModel(
    private val reporter: MetricsReporter,
    private val logic: BankListBusinessLogic,
) : (BankListState, BankListEffect) -> Out<BankListState, BankListEffect> {
    override fun invoke(state: BankListState, action: BankListEffect): Out<BankListState, BankListEffect> {
        reporter.report("actionSbpBankList:" + action.javaClass.simpleName)
        return logic(state, action)
    }
}
