// Stand-in for R8-shortened library members as app.auth's files call them:
// MutableLiveData.i is postValue (as stubs/lifecycle/LiveDataMembers.kt maps it), Flow.b(collector) is Flow.collect(collector).
package app.auth

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

internal suspend fun <T> Flow<T>.b(collector: FlowCollector<T>) = collect(collector)
