/*
 * Calls refreshConnectionInfo with the held states and false, then sets connectionInfoUpdated on
 * the ActivityMain found from the context.
 */
package app.cache.ui

import android.content.Context
import common.ComposeHelpers
import model.ConnectionInfo
import q0.n3_2
import ru.nortebex.app.activities.ActivityMain
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils

class UpdateActiveConnectionJob2(private val context: Context, private val connectionState: n3_2<ConnectionInfo>, private val repository: SettingUtils, private val connected: n3_2<Boolean>, private val profiles: n3_2<List<UserSubscriptionInfo>>) {

        suspend fun invokeSuspend() {
            // The flag is set only after this call returns; if findActivity yields anything other
            // than an ActivityMain, the cast throws.
            refreshConnectionInfo(context, connectionState, repository, connected, profiles, false)
            (ComposeHelpers.findActivity(context) as ActivityMain).connectionInfoUpdated = true
        }
    }
