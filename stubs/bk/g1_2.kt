// Stand-in for an R8-shortened name: bk.g1_2 is kotlinx.coroutines.ExecutorCoroutineDispatcher, as
// scheduler.BlockingDispatcher extends it: h0 is dispatch and l0 dispatchYield (the shortened names
// the subclass overrides). The subclass overrides neither executor nor close, so the executor hands
// a runnable to h0, and close has nothing of its own to release.
@file:OptIn(InternalCoroutinesApi::class)

package bk

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

abstract class g1_2 : ExecutorCoroutineDispatcher() {
    abstract fun h0(context: CoroutineContext, block: Runnable)

    open fun l0(context: CoroutineContext, block: Runnable) = super.dispatchYield(context, block)

    final override fun dispatch(context: CoroutineContext, block: Runnable) = h0(context, block)

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) = l0(context, block)

    override val executor: Executor
        get() = Executor { h0(EmptyCoroutineContext, it) }

    override fun close() {}
}
