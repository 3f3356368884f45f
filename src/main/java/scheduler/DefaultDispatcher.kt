/*
 * Singleton dispatcher with no scheduler of its own. It sends every block to the scheduler owned
 * by AppSettings.blockingDispatcher, tagged with SchedulerConstants.taskContext. That holder must
 * therefore be set up before anything is dispatched here.
 */
package scheduler

import bk.c0_2
import h0.c3_2
import kotlin.coroutines.CoroutineContext

object DefaultDispatcher : c0_2() {

    override fun h0(context: CoroutineContext, block: Runnable) =
            AppSettings.blockingDispatcher.scheduler.dispatch(block, SchedulerConstants.taskContext, tailDispatch = false)

    override fun l0(context: CoroutineContext, block: Runnable) =
            AppSettings.blockingDispatcher.scheduler.dispatch(block, SchedulerConstants.taskContext, tailDispatch = true)

    /**
     * The parallelism is first passed to c3_2.k. A request at or above MAX_SUPPORTED_POOL_SIZE
     * returns this same dispatcher, and smaller ones go to the superclass.
     */
    override fun n0(parallelism: Int): c0_2 {
        c3_2.k(parallelism)
        return if (parallelism >= SchedulerConstants.MAX_SUPPORTED_POOL_SIZE) this else super.n0(parallelism)
    }
}
