package ru.nortebex.app.activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import navigation.NavRoute
import theme.Palette

/**
 * The derived "dark status-bar icons" flag of the main screen that StatusBarEffect applies: dark
 * icons on the light theme, light icons on the dark one. It keeps the tech-work flag and the route
 * that MainScreenContent hands it.
 */
internal class ConnectionStatusHolder(
    private val palette: Palette,
    private val techWork: State<Boolean>,
    private val route: MutableState<NavRoute>,
) : () -> Boolean {
    override fun invoke(): Boolean = !palette.isDarkTheme()
}
