/*
 * Binds the start route to AuthScreen2.RegistrationScreen, passing only the shared model and
 * controller.
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.nortebex.app.models.AuthModel

@Composable
fun StartRoute(
    model: AuthModel,
    navController: NavHostController
) {
    AuthScreen2.RegistrationScreen(model, navController)
}
