// Stand-in for the card-payment SDK's state-machine library (ru.evtatia.sdk.march, not served): the
// view model that runs a screen's store. The store starts from the initial step; each action is
// reduced to the next step, whose outputs run and whose inputs yield the following actions.
package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** What a store's logic gets from its view model: show a state, show an effect, the actions' source. */
open class RuntimeViewModelDependencies<S, A, E> internal constructor() {
    internal val states = MutableStateFlow<S?>(null)
    internal val effects = MutableSharedFlow<E>(extraBufferCapacity = 16)
    internal val actions = MutableSharedFlow<A>(extraBufferCapacity = 16)

    /** Shows [state]; yields no action (it waits for the next one from the screen). */
    val showState: suspend (S) -> A = { state -> states.value = state; actions.first() }

    /** Reports [effect] to the screen. */
    val showEffect: suspend (E) -> Unit = { effect -> effects.emit(effect) }

    /** The screen's next action. */
    val source: suspend () -> A = { actions.first() }
}

class RuntimeViewModel<S, A, E>(
    val name: String,
    initial: RuntimeViewModelDependencies<S, A, E>.() -> Out<S, A>,
    logic: RuntimeViewModelDependencies<S, A, E>.() -> (S, A) -> Out<S, A>,
) : ViewModel() {
    private val dependencies = RuntimeViewModelDependencies<S, A, E>()
    private val reducer = dependencies.logic()

    val state: StateFlow<S?> get() = dependencies.states
    val effects get() = dependencies.effects.asSharedFlow()

    init {
        val start = dependencies.initial()
        dependencies.states.value = start.state
        viewModelScope.launch { step(start) }
    }

    /** An action from the screen. */
    fun handleAction(action: A) {
        dependencies.actions.tryEmit(action)
    }

    private suspend fun step(out: Out<S, A>) {
        dependencies.states.value = out.state
        out.outputs.forEach { it() }
        out.inputs.forEach { input -> viewModelScope.launch { step(reducer(out.state, input())) } }
    }
}
