/*
 * Click callback that shows an alert when StateHolder.failed holds true; when it is false or null,
 * it opens ActivityAuth.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import app.device.StateHolder
import dialogs.AlertBuilder
import ru.nortebex.app.compose.auth.ActivityAuth

class AuthClickHandler(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        if (StateHolder.failed.value == true) AlertBuilder.create(context, h0.t0_2()).show()
        else context.startActivity(Intent(context, ActivityAuth::class.java))
    }
}
