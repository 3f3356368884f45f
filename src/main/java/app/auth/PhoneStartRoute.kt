/*
 * Binds the phone_start route to PhoneAuthScreen, passing the shared model, controller and start
 * destination through unchanged.
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.nortebex.app.models.AuthModel

@Composable
fun PhoneStartRoute(
    model: AuthModel,
    navController: NavHostController,
    startDestination: String
) {
    PhoneAuthScreen(model, navController, startDestination)
}
