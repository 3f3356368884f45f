/*
 * Handles the result of starting phone authentication. True navigates to the phone_start_code
 * route, while false shows the auth error toast and stays on the current screen.
 */
package app.auth

import android.content.Context
import androidx.navigation.NavHostController
import app.extensions.showToastResId
import ru.nortebex.app.R

class PhoneStartCallback(
    private val navController: NavHostController,
    private val context: Context,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            navController.navigate("phone_start_code")
        } else {
            context.showToastResId(R.string.error_auth)
        }
    }
}
