package app.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ru.nortebex.app.models.AuthModel

/**
 * Route for "phone_start_code"; passes startDestination through unchanged to AuthPhoneCode.
 */
@Composable
fun PhoneCodeRoute(
    model: AuthModel,
    navController: NavHostController,
    startDestination: String
) {
    AuthPhoneCode(model, navController, startDestination)
}
