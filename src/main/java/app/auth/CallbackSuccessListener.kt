/*
 * Adapts a Kotlin lambda to a Play Services OnSuccessListener, passing each success result on
 * unchanged.
 */
package app.auth

import com.google.android.gms.tasks.OnSuccessListener

class CallbackSuccessListener<T>(
    private val callback: (T) -> Unit,
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        callback(result)
    }
}
