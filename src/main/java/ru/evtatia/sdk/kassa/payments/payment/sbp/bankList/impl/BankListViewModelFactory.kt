/*
 * Builds the bank list view model through the NewInstanceFactory contract. create sets up a
 * RuntimeViewModel whose first block starts from InitialState with a BankListStoreSetup. Its
 * second block builds a BankListViewModel around a BankListBusinessLogic, which gets the runtime's
 * showState, showEffect and source plus the interactor and both Params values. Params are fixed
 * per factory, so every model it creates belongs to one confirmation URL and payment id.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEffect
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListEvent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

class BankListViewModelFactory(
    private val reporter: MetricsReporter,
    private val interactor: BankListInteractor,
    private val params: Params,
) : ViewModelProvider.NewInstanceFactory() {

    class Params(
        val confirmationUrl: String,
        val paymentId: String,
    )

    /**
     * Builds a factory from Params alone, so the reporter and interactor must come from whatever
     * implements this.
     */
    interface Factory {
        fun createFactory(params: Params): BankListViewModelFactory
    }

    /**
     * The cast is unchecked: a RuntimeViewModel is returned whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<BankListState, BankListEffect, BankListEvent>(
            "BankListViewModel",
            {
                val initialState = BankListState.InitialState
                // The qualified this keeps the runtime scope and this factory apart.
                val setup = BankListStoreSetup(this, this@BankListViewModelFactory)
                Out(initialState, setup)
            },
            {
                BankListViewModel(
                    reporter,
                    BankListBusinessLogic(
                        showState,
                        showEffect,
                        source,
                        interactor,
                        params.confirmationUrl,
                        params.paymentId,
                    )
                )
            }
        ) as T
}
