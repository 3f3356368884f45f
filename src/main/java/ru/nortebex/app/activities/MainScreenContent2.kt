/*
 * Picks the page composable for a destination by its ordinal, and reads the loading state during
 * composition so that a change to it redraws the page. The first and third destinations show
 * TechWorkScreen while loading is true and their real page otherwise.
 */
package ru.nortebex.app.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import navigation.Destination
import app.cache.ui.PageClear
import app.cache.ui.PageProfile
import app.cache.ui.PageServers
import app.cache.ui.TechWorkScreen

internal class MainScreenContent2(
    private val main: ActivityMain,
    private val loading: State<Boolean>,
) {

    @Composable
    operator fun invoke(destination: Destination) {
        // Matching on ordinal ties the page to the position number, so any ordinal other than 0, 1
        // or 2 draws nothing.
        when (destination.ordinal) {
            0x0 -> {
                if (loading.value) {
                    TechWorkScreen()
                } else {
                    PageServers(main.mainViewModel.value, main.serversModel)
                }
            }
            0x1 -> {
                PageClear()
            }
            0x2 -> {
                if (loading.value) {
                    TechWorkScreen()
                } else {
                    PageProfile(main.subscriptionViewModel.value)
                }
            }
            else -> {
            }
        }
    }
}
