/*
 * Base for main-thread dispatchers that also act as Delay. Timeout callbacks go to the library's
 * internal DefaultExecutor rather than the main thread, which the file-level suppressions make
 * reachable.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

abstract class MainDispatcher : MainCoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext) =
        DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
}
