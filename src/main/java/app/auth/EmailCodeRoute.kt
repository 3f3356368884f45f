/*
 * Binds the email_start_code route to AuthEmailCode, passing the shared model, controller and
 * start destination through unchanged.
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import ru.nortebex.app.models.AuthModel

@Composable
fun EmailCodeRoute(
    model: AuthModel,
    navController: NavHostController,
    startDestination: String
) {
    AuthEmailCode(model, navController, startDestination)
}
