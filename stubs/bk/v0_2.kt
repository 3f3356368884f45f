// Stand-in for an R8-shortened name: bk.v0_2 is kotlinx.coroutines.Dispatchers (c = IO).
package bk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object v0_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}

/** Dispatchers.c as a Kotlin caller names it (IO). */
val Dispatchers.c: CoroutineDispatcher get() = Dispatchers.IO
