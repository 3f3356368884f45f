/*
 * Handles a click on the server entry. If AppState.restricted is exactly true, i() is called on a
 * DialogFactory dialog. Otherwise SubscriptionLauncher gets whatever vg.x_2.f0 returns for the
 * current profiles.
 */
package app.cache.ui

import lifecycle.d
import actions.SubscriptionLauncher
import android.content.Context
import dialogs.DialogFactory
import q0.n3_2
import app.device.AppState
import app.model.UserSubscriptionInfo

class ServerOpenAction(private val context: Context, private val profiles: n3_2<List<UserSubscriptionInfo>>) : Function0<Unit> {

        override fun invoke() {
            if (AppState.restricted.d() == true) {
                DialogFactory.create(context, h0.t0_2()).i()
            } else {
                val info = vg.x_2.f0(profiles.value)
                // When vg.x_2.f0 returns null, the click does nothing.
                if (info != null) {
                    SubscriptionLauncher.launch(this.context, info)
                }
            }
        }
    }
