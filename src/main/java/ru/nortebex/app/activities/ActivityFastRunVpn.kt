/*
 * Has no UI of its own: it starts ServiceRunVpn as a foreground service and closes at once.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import core.CoreActivity
import ru.nortebex.app.services.ServiceRunVpn

class ActivityFastRunVpn : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ContextCompat.startForegroundService(
            this,
            Intent(
                this,
                ServiceRunVpn::class.java
            )
        )

        // Finishing right away keeps this activity out of the back stack after the launch.
        finish()
    }
}
