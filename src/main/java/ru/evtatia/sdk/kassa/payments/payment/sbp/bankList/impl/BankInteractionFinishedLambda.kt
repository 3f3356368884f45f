/*
 * Function object that, given the full bank list content, either has the interactor process that
 * list or sends a ShortBankListRequested event. The logic's store is registered with the builder
 * first in both cases.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

internal class BankInteractionFinishedLambda(
    private val logic: BankListBusinessLogic,
    private val content: BankListState.FullBankListContentState,
) : (Out.Builder<BankListState, BankListEffect>) -> Unit {

    override fun invoke(dispatcher: Out.Builder<BankListState, BankListEffect>) {
        // Runs before the branch, so the store input is added whichever path follows.
        dispatcher.input(this.logic.store)
        // Either the interactor handles the full bank list, or the short list is requested instead
        if (content.isLoading) {
            dispatcher.input {
                logic.interactor.processBankList(content.bankList)
            }
            // Returning here keeps the ShortBankListRequested output from also being added while
            // the content is loading.
            return
        }

        dispatcher.output {
            logic.send(BankListEvent.ShortBankListRequested)
        }
    }
}
