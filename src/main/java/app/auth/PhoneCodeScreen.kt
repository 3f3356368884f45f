/*
 * Renders AuthPhoneCode as a navigation destination's content, using the auth model, nav
 * controller and phone number captured at construction.
 */
package app.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import lowered.composed
import ru.nortebex.app.models.AuthModel

class PhoneCodeScreen(
    private val authModel: AuthModel,
    private val navController: NavHostController,
    private val phone: String,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Only composer is used, by handing it to composed. The back stack entry's arguments therefore
     * never affect the screen, and the phone comes from the constructor alone.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        launchedEffect: Int,
    ) {
        composed(composer) { AuthPhoneCode(authModel, navController, phone) }
    }
}
