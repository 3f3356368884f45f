/*
 * Holds the suspended state of ActivityHelpInfo.getBody. Each resume stores the result, flags
 * label and calls getBody again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.nortebex.app.activities.ActivityHelpInfo

// Continuation of ActivityHelpInfo.getBody
internal class GetBodyContinuation(private val activity: ActivityHelpInfo, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the call as a resumption rather than a fresh start.
        this.label = label or Int.MIN_VALUE
        return ActivityHelpInfo.getBody(null, this, activity)
    }
}
