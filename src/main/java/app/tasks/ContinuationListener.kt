package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

/*
    * This class implements the OnCompleteListener interface and is used to resume a continuation
    * when a task completes. It takes a continuation as a parameter and resumes it with the result
    * of the task when it completes successfully, or with an exception if the task fails.
    * It also handles the case where the task is canceled.
    *
    * The onComplete method is called when the task completes, and it checks if the task has failed or
    * was canceled. If the task has failed, it resumes the continuation with a Result.failure. If the task
    * was canceled, it cancels the continuation. If the task was successful, it resumes the
    * continuation with the result of the task.
 */
internal class ContinuationListener<TResult>(
    val continuation: CancellableContinuation<TResult>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        // Read once, so the null check and the failure report use the same value.
        val exception = task.exception
        if (exception == null) {
            // A null cause makes the awaiting coroutine see cancellation rather than a task
            // failure.
            if (task.isCanceled) continuation.cancel(null)
            else continuation.resumeWith(Result.success(task.result))
        } else continuation.resumeWith(Result.failure(exception))
    }
}
