package handlers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.base.InjectComposeActivity
import app.vpn.ConfigInfo
import ru.nortebex.app.R
import app.handlers.launchConnection as launchWith

/** Starts the connection with [config] from [activity] (app.handlers.launchConnection). */
fun launchConnection(activity: InjectComposeActivity, config: ConfigInfo, reconnect: Boolean) =
    activity.launchWith(config, reconnect)

/** The button contents of the tunnelling screen's stop-VPN sheet. */
object TunnelConfigButtonContents {
    val confirmButton: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.stop_vpn)) }

    val cancelButton: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.vpn_cancel_connection)) }
}
