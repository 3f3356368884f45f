// Stand-in for the card-payment SDK's state-machine library (ru.evtatia.sdk.march, not served):
// a step of a screen's store is its next state (Out), with the blocks that yield its next actions
// (input) and the ones that report to the screen (output). f0_2 / f0_2.a_2 are the shortened
// names some SDK files call Out and Out.Builder by.
package ru.evtatia.sdk.march

open class Out<out S, A>(
    val state: S,
    val inputs: List<suspend () -> A>,
    val outputs: List<suspend () -> Unit>,
) {
    constructor(state: S, setup: (Builder<S, A>) -> Unit) : this(Builder<S, A>(state).also(setup))

    private constructor(builder: Builder<S, A>) : this(builder.state, builder.inputs.toList(), builder.outputs.toList())

    open class Builder<out S, A>(val state: S) {
        val inputs = mutableListOf<suspend () -> A>()
        val outputs = mutableListOf<suspend () -> Unit>()
    }

    /** Runs the step's outputs, then its inputs, and returns the actions they yielded. */
    suspend fun run(): List<A> {
        outputs.forEach { it() }
        return inputs.map { it() }
    }
}

/** Adds a block that yields the store's next action. */
fun <S, A> Out.Builder<S, A>.input(source: suspend () -> A) {
    inputs += source
}

/** Adds a block that reports to the screen. */
fun <S, A> Out.Builder<S, A>.output(block: suspend () -> Unit) {
    outputs += block
}

class f0_2<out S, A> private constructor(builder: a_2<S, A>) :
    Out<S, A>(builder.state, builder.inputs.toList(), builder.outputs.toList()) {
    constructor(state: S, setup: (a_2<S, A>) -> Unit) : this(a_2<S, A>(state).also(setup))

    class a_2<out S, A>(state: S) : Out.Builder<S, A>(state) {
        val a: S get() = state
    }
}
