/*
 * Builds a coroutine dispatcher on its own CoroutineScheduler. The suppressions let the code reach
 * that internal kotlinx.coroutines class. Both dispatch overrides ignore the coroutine context and
 * pass the block straight to the scheduler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package scheduler

import bk.g1_2
import kotlinx.coroutines.scheduling.CoroutineScheduler

import kotlin.coroutines.CoroutineContext

open class BlockingDispatcher(
        corePoolSize: Int,
        maxPoolSize: Int,
        idleWorkerKeepAliveNs: Long,
        schedulerName: String
) : g1_2() {

    /**
     * Pool sizes, the keep-alive in nanoseconds and the name go unchanged to the scheduler.
     */
    val scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override fun h0(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)

    /**
     * Differs from h0 only in asking for tail dispatch.
     */
    override fun l0(context: CoroutineContext, block: Runnable) =
            scheduler.dispatch(block, tailDispatch = true)

}
