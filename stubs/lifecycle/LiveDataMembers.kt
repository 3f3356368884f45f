// Stand-in for R8-shortened members of androidx.lifecycle.LiveData / MutableLiveData called on the
// real classes: d is getValue, i is postValue (its callers set values from workers and IO threads too).
package lifecycle

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.d(): T? = value

fun <T> androidx.lifecycle.MutableLiveData<T>.i(value: T) {
    postValue(value)
}
