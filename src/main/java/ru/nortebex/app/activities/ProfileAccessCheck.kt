package ru.nortebex.app.activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.Screen
import app.theme.AppColors

internal class ProfileAccessCheck(
    private val repository: AppColors,
    private val enabledState: State<Boolean>,
    private val accountType: MutableState<Screen?>,
) : () -> Boolean {
    /**
     * A dark theme always wins, even when enabledState is true; when neither enabled nor dark, only
     * the Profile screen passes.
     */
    override fun invoke(): Boolean = if (enabledState.value && !repository.isDarkTheme()) {
        true
    } else if (repository.isDarkTheme()) {
        false
    } else {
        accountType.value in setOf(Screen.Profile)
    }
}
