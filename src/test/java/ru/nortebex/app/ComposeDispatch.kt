package ru.nortebex.app

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Robolectric empties the main looper and the Choreographer between tests. A Compose dispatch that
 * was queued at that moment (work on background threads that outlived an earlier test writes
 * Compose state) leaves AndroidUiDispatcher.Main, which lives as long as the JVM, marked as
 * scheduled for a message that never comes, and nothing recomposes from then on. Compose tests
 * call this first: it clears the two marks and schedules the queued work again.
 */
fun resetComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}
