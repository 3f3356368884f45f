package app.extensions

import android.content.Context
import android.widget.Toast

/**
 * Shows the toast of a string resource; showToastResId posts it to the main looper.
 */
class ToastResRunnable(private val context: Context, private val resId: Int, private val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(context, resId, duration).show()
    }
}
