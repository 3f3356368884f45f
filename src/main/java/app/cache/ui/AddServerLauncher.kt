/*
 * Zero-argument callback that builds an intent for ActivityAddServer, sets the boolean extra
 * KEY_HANDLE_BACK_HANDLE to true, and passes it to addServerLauncher.
 */
package app.cache.ui

import android.content.Context
import d.*
import android.content.Intent
import ru.nortebex.app.activities.ActivityAddServer

class AddServerLauncher(
    val context: Context,
    val addServerLauncher: d.j_2<Intent, f.a_2>
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(context, ActivityAddServer::class.java)
        intent.putExtra("KEY_HANDLE_BACK_HANDLE", true)
        addServerLauncher.a(intent, null)
    }
}
