/*
 * Hides the soft keyboard for the helper's window token and does nothing when there is no token.
 */
package ru.nortebex.app.compose

import android.os.IBinder
import app.subscription.InputMethodHelper

/**
 * Action hiding the keyboard via the InputMethodHelper.
 */
class KeyboardHideAction(
    private val keyboardState: InputMethodHelper,
) : () -> Unit {
    override fun invoke() {
        val keyboardState1 = keyboardState
        // This check keeps a null token from being passed to hideSoftInputFromWindow; flag 0
        // requests no extra hide options.
        if (keyboardState.windowToken != null) {
            keyboardState1.inputMethodManager.hideSoftInputFromWindow(
                keyboardState1.windowToken as IBinder?,
                0
            )
        }
    }
}
