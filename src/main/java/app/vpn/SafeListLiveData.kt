/*
 * Keeps a list in a LiveData that never yields null. Both setters, getValue and observers replace
 * null with an empty list.
 */
package app.vpn

import androidx.lifecycle.LifecycleOwner
import lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// The passed initial value is ignored; the list always starts empty.
class SafeListLiveData<T> constructor(value: Any? = null) : MutableLiveData<List<T>>(emptyList()) {
    override fun observe(owner: LifecycleOwner, observer: Observer<in List<T>>) {
        super.observe(owner) { value -> observer.onChanged(value ?: emptyList()) }
    }

    override fun i(value: List<T>?) {
        // setSafeList calls super.i rather than i, so this override does not recurse.
        setSafeList(value)
    }

    override fun k(value: List<T>?) {
        super.k(value ?: emptyList())
    }

    fun setSafeList(list: List<T>?) = super.i(list ?: emptyList())
    override fun getValue(): List<T> = super.getValue() ?: emptyList()

    fun clear() {
        setSafeList(emptyList())
    }
}
