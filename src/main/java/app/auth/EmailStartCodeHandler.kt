/*
 * On true, passes the controller and "email_start_code" to t4.j_2.j. On false, it shows the
 * error_auth message as a toast rather than a dialog.
 */
package app.auth

import android.content.Context
import app.extensions.showToastResId
import ru.nortebex.app.R
import t4.j

class EmailStartCodeHandler(private val storage: androidx.navigation.NavHostController, private val context: Context) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            t4.j_2.j(storage, "email_start_code")
        } else {
            showToastResId(context, R.string.error_auth)
        }
    }
}
