// Stand-in for R8-shortened members of androidx.lifecycle.MutableLiveData as this package's files call them:
// i is setValue, k is postValue (as stubs/lifecycle/MutableLiveData.kt names them).
package app.models.coroutines

import androidx.lifecycle.MutableLiveData

internal fun <T> MutableLiveData<T>.i(value: T) = setValue(value)

internal fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
