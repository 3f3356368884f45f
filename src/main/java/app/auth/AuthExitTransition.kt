/*
 * Supplies a 250 ms fade-out that AuthNavHost uses as the exit animation for every auth route.
 */
package app.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object AuthExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * This is shorter than the 300 ms enter fade, so the old screen is gone before the new one is
     * fully shown.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        fadeOut(animationSpec = tween(250))
}
