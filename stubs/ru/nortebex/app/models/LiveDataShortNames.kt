// Stand-in for R8-shortened members of androidx.lifecycle.MutableLiveData as this package's files call them:
// i is postValue (as stubs/lifecycle/LiveDataMembers.kt maps it; its callers set values from IO threads too).
package ru.nortebex.app.models

import androidx.lifecycle.MutableLiveData

internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)
