/*
 * Makes the status bar transparent and gives the navigation bar the theme's background, passing
 * the visibility state as the second argument of both calls.
 */
package ru.nortebex.app.activities

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import app.theme.AppColors

/**
 * Effect to update status and navigation bar colors based on theme
 */
internal class StatusBarEffect(
    private val statusBar: SystemUiController,
    private val theme: AppColors,
    private val visible: State<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(intSignal: DisposableEffectScope): DisposableEffectResult {
        val statusBarColor = Color.Transparent;
        val state = visible
        val isVisible = state.value;
        // In the system UI controller that second argument is darkIcons, so visible chooses dark
        // or light bar icons rather than showing or hiding the bars.
        statusBar.setStatusBarColor(statusBarColor, isVisible)
        statusBar.setNavigationBarColor(theme.background, state.value)
        // Disposal restores nothing, so these colors stay after the effect leaves composition.
        return intSignal.onDispose { }
    }
}
