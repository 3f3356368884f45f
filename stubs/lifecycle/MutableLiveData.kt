// Stand-in for R8-shortened members of androidx.lifecycle.MutableLiveData: i is setValue, k is postValue.
package lifecycle

abstract class MutableLiveData<T>(value: T?) : androidx.lifecycle.MutableLiveData<T>(value) {
    open fun i(value: T?) = super.setValue(value)

    open fun k(value: T?) = super.postValue(value)

    override fun setValue(value: T?) = i(value)

    override fun postValue(value: T?) = k(value)
}
