/*
 * A zero-width, full-height popup window holds a layout that resizes with the soft keyboard. It
 * exposes its resize container, decor view, window manager and listener list to
 * KeyboardLayoutListener, which measures the keyboard height and keeps keyboardHeight current.
 */
package app.utils2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import ru.nortebex.app.R

class KeyboardPopup(private val activity: Activity) : PopupWindow(activity) {
    internal var view: View? = activity.findViewById<View>(android.R.id.content)
    /**
     * -1 marks a height not yet measured, so the first real measurement differs and notifies the
     * listeners.
     */
    internal var keyboardHeight = -1
    internal val decorView: View = activity.window.decorView
    internal val windowManager: WindowManager by lazy { activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    internal val listeners = ArrayList<KeyboardListener>()
    internal val keyResizeContainer: View

    init {
        contentView = View.inflate(activity, R.layout.keyboard_popup, null)
        keyResizeContainer = contentView.findViewById<View>(R.id.keyResizeContainer)!!
        // Adjust-resize shrinks the popup's visible frame above the keyboard, and the listener
        // reads that frame.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering the activity while it still spans the full
        // height.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Интерфейс слушателя событий на изменение клавиатуры
     */
    interface KeyboardListener {
        /**
         * Метод вызывается при изменении высоты клавиатуры
         */
        fun onKeyboardHeightChanged()
    }
}
