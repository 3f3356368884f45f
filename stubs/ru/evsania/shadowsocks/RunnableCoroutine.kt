// Stand-in for the Shadowsocks core's coroutine body that runs one Runnable (an R8-compiled
// SuspendLambda), from a native VPN library that no registry serves: CoroutineExecutor launches it.
package ru.evsania.shadowsocks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RunnableCoroutine(private val runnable: Runnable, completion: Continuation<Any?>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        runnable.run()
        return Unit
    }
}
