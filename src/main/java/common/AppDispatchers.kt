package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// The dispatcher for background file and network work.
object AppDispatchers {
    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
