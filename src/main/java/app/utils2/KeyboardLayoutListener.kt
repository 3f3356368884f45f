/*
 * Measures the soft keyboard height on every global layout pass and notifies the popup's listeners
 * when it changes. It takes the display height plus the height of cutouts at the top edge,
 * subtracts the bottom of the resize container's visible frame, and stores the result in the popup
 * for the next comparison.
 */
package app.utils2

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver

class KeyboardLayoutListener(private val popup: KeyboardPopup) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Высота вырезов дисплея у верхнего края экрана
        var cutoutHeight = 0
        val keyboardPopup = popup
        val screen = Point()
        keyboardPopup.windowManager.defaultDisplay.getSize(screen)
        val resizeView = Rect()
        keyboardPopup.keyResizeContainer.getWindowVisibleDisplayFrame(resizeView)
        val rootWindowInsets = keyboardPopup.decorView.rootWindowInsets
        if (rootWindowInsets != null && Build.VERSION.SDK_INT >= 28) {
            val displayCutout = rootWindowInsets.displayCutout
            if (displayCutout != null) {
                for (cutoutRect in displayCutout.boundingRects) {
                    // Only cutouts that touch the top edge count, so a 0..80 notch adds 80.
                    if (cutoutRect.top == 0) {
                        cutoutHeight += cutoutRect.bottom - cutoutRect.top
                    }
                }
            }
        }
        // For example, screen.y 2000, cutout 80 and frame bottom 1280 give 800.
        val keyboardHeight = screen.y + cutoutHeight - resizeView.bottom
        // Listeners are notified before the new height is stored.
        if (keyboardHeight != keyboardPopup.keyboardHeight) {
            for (invoke in keyboardPopup.listeners) {
                invoke.onKeyboardHeightChanged()
            }
        }
        keyboardPopup.keyboardHeight = keyboardHeight
    }
}
