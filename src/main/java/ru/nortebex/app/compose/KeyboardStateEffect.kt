/*
 * Sets both system bar colors once each time the effect runs. The color is AppTheme.barColor while
 * the keyboard flag is true and Color.e otherwise, and dark icons are requested only when the flag
 * is false.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.DisposableEffectResult
import j1.*
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.subscription.NoopDisposable
import app.theme.AppTheme
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Effect applying system bar colors and icon darkness from the given state.
 */
class KeyboardStateEffect(
    private val keyboardController: SystemUiController,
    private val keyboardVisible: State<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        keyboardController.setStatusBarColor(
            if (keyboardVisible.value) AppTheme.barColor else Color.e,
            !keyboardVisible.value
        )
        keyboardController.setNavigationBarColor(
            if (keyboardVisible.value) AppTheme.barColor else Color.e,
            !keyboardVisible.value
        )
        // Nothing is undone on disposal, so the bars keep the last colors set until another effect
        // run changes them.
        return NoopDisposable()
    }
}
