package ru.nortebex.app.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import lowered.composed
import navigation.NavRoute

/**
 * The content that the main screen's Crossfade ("bnv animation") shows for the selected route: the
 * tab's page (MainScreenContent2), with TechWorkScreen in place of the servers and profile pages
 * while [loading] is true.
 */
internal class BottomBarContent(
    private val activity: ActivityMain,
    private val loading: State<Boolean>,
) : (NavRoute, Composer, Int) -> Unit {
    override fun invoke(route: NavRoute, composer: Composer, changed: Int) {
        composed(composer) { MainScreenContent2(activity, loading)(route) }
    }
}
