/*
 * Binds the email_start route to EmailAuth, passing the shared model, controller and start
 * destination through unchanged.
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.nortebex.app.models.AuthModel

@Composable
fun EmailStartRoute(
    model: AuthModel,
    navController: NavHostController,
    startDestination: String
) {
    EmailAuth(model, navController, startDestination)
}
