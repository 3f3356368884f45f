/*
 * Wraps a WorkProgressMapper as a LiveData Observer and passes each emitted value on as a WorkInfo
 * list. Equality and hash follow the wrapped mapper, so two adapters around the same mapper match
 * as the same observer.
 */
package app.utils

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: WorkProgressMapper) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value as List<WorkInfo>)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
