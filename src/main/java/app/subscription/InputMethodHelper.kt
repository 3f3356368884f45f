/*
 * Holds the input method service and, on first use, the window token of the activity's content
 * view. A failed lookup is recorded and gives null, which lazy caches, so the lookup is not tried
 * again.
 */
package app.subscription

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.errors.recordException

class InputMethodHelper(context: Context) {
    val inputMethodManager: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val windowToken: IBinder? by lazy {
        try {
            context.findActivity().findViewById<View>(android.R.id.content)?.windowToken
        } catch (e: Exception) {
            e.recordException(true)
            null
        }
    }
}
