package app.base

import android.view.Gravity
import app.utils2.KeyboardPopup

/**
 * Posted to the keyboard popup's content view once the screen is laid out: kind 2 shows the
 * (zero-width) measuring popup over the window, when it is not shown yet and the window is attached.
 */
class PostLayoutRunnable(private val popup: KeyboardPopup, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2 && !popup.isShowing && popup.decorView.windowToken != null) {
            popup.showAtLocation(popup.decorView, Gravity.NO_GRAVITY, 0, 0)
        }
    }
}
