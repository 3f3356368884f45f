/*
 * Keeps the current payment state in a StateFlow, exposes only a read-only view of it, and
 * replaces the value each time a state is set.
 */
package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class IncomeStateHolder : PaymentStateStore {
    /**
     * Starts at Idle, so collectors always get an initial value.
     */
    private val incomeStateFlow: MutableStateFlow<ValueHolder<PaymentState>> =
        MutableStateFlow(ValueHolder(PaymentState.Idle))
    private val incomeState: StateFlow<ValueHolder<PaymentState>> = incomeStateFlow.asStateFlow()

    override fun getState(): StateFlow<ValueHolder<PaymentState>> = incomeState

    override fun setState(income: PaymentState) {
        incomeStateFlow.value = ValueHolder(income)
    }
}
