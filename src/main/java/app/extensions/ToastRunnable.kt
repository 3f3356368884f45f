/*
 * When run, shows a Toast with the given text and duration, and shows nothing for blank messages.
 * showToast posts it to the main looper.
 */
package app.extensions

import android.content.Context
import android.widget.Toast

class ToastRunnable(private val context: Context, private val duration: Int, private val message: String) : Runnable {
    override fun run() {
        if (message.isBlank().not()) {
            Toast.makeText(context, message, duration).show()
        }
    }
}
