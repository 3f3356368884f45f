package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the IO dispatcher and returns its result. */
suspend fun <T> ioContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
