/*
 * Suspends until a Play services Task finishes, returning its result or throwing its failure, or a
 * CancellationException if it was cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    // fast path
    if (isComplete) {
        // A cancelled task has no exception, so cancellation is checked only after the exception
        // is null.
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    // slow path - use suspending listeners
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(DirectExecutor, ContinuationListener(continuation))
    }
}
