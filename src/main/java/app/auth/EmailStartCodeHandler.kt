package app.auth

import android.content.Context
import app.extensions.showToastResId
import ru.nortebex.app.R

class EmailStartCodeHandler(private val storage: t4.f0_2, private val context: Context) : Function1<Boolean, Unit> {
    /**
     * Success passes storage on with "email_start_code"; failure shows only the error_auth toast.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            t4.j_2.j(storage, "email_start_code")
        } else {
            showToastResId(context, R.string.error_auth)
        }
    }
}
