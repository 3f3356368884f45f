package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.model.UserSubscriptionInfo
import app.theme.AppColors
import app.utils.SettingUtils

/**
 * LazyColumn item for the servers section.
 * One panel is shown while the flag is set and the server list is not empty,
 * the other one while the server list is empty.
 */
internal class ServersSectionItem(
    private val visibleState: State<Boolean>,
    private val serversState: State<List<UserSubscriptionInfo>>,
    private val colors: AppColors,
    private val context: Context,
    private val indexState: State<Int>,
    private val vpnLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val settings: SettingUtils
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Column body.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Needs both the flag and a non-empty list, while the other panel needs an empty list,
            // so the two panels are never visible together.
            AnimatedVisibility(
                visible = visibleState.value && serversState.value.isNotEmpty()
            ) {
                SubscriptionExpiredPanel(colors, context, serversState)(this)
            }
            // Shown whenever the list is empty, whatever the flag is, so with no servers the flag
            // has no visible effect.
            AnimatedVisibility(
                visible = serversState.value.isEmpty()
            ) {
                SelectTariffItem(colors, indexState, context, vpnLauncher, settings)
            }
        }
    }

}
