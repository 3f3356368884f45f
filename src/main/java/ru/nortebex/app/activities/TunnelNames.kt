package ru.nortebex.app.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscription.Spacers
import app.theme.AppColors
import app.vpn.ConfigInfo
import app.vpn.SafeInfoLiveData
import com.google.accompanist.systemuicontroller.SystemUiController
import ru.nortebex.app.R

/*
 * The names the split-tunnelling screen (TunnelScreenContent and its sheets) calls, pointed at the
 * classes that do the work under other names, and the few pieces that were missing.
 */

/** The sheet that asks to stop the VPN before apps can be chosen. */
internal typealias TunnelSheetContent = TunnelConfigSheetContent

/** Its confirm button: stops the VPN (TunnelEnableAction) and closes the sheet. */
internal typealias ConfirmAction = TunnelEnableAction

/** Its cancel button: closes the sheet. */
internal typealias DismissAction = ResetConfirmFlagAction

/** The selected config, as TunnelEnableAction reads it. */
internal fun SafeInfoLiveData.getDevice(): ConfigInfo = current()

internal fun AppColors.primaryColor(): Color = primaryColor

internal fun AppColors.textPrimary(): Color = textPrimary

internal fun AppColors.textSecondary(): Color = textSecondary

/** Runs a lowered composable lambda with the caller's composer. */
@Composable
internal operator fun ((Composer, Int) -> Unit).invoke() = this(currentComposer, 0)

/** Runs a lowered composable column-content lambda with the caller's composer. */
@Composable
internal operator fun ((ColumnScope, Composer, Int) -> Unit).invoke(scope: ColumnScope) =
    this(scope, currentComposer, 0)

/** The sheets' gaps, under the name TunnelConfigSheetContent calls them by. */
internal fun Spacers.verticalSpace(scope: ColumnScope, height: Float, composer: Composer, changed: Int) =
    columnSpacer(scope, height, composer, changed)

/** The "dark status-bar icons" flag of the screen: dark icons on the light theme. */
internal class Tunneling(private val colors: AppColors) : () -> Boolean {
    override fun invoke(): Boolean = !colors.isDarkTheme()
}

/** Makes both system bars transparent with icons as [darkIcons] says; disposal restores nothing. */
internal class ReturnButtonClickListener(
    private val controller: SystemUiController,
    private val darkIcons: State<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        controller.setSystemBarsColor(Color.Transparent, darkIcons.value)
        return scope.onDispose { }
    }
}

/** Back while apps were changed: asks whether to connect again before leaving. */
internal class Scope(private val confirmState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        confirmState.value = true
    }
}

/**
 * The sheet shown on leaving after apps were changed with the VPN stopped: connect again
 * (RESULT_OK) or leave it off (RESULT_CANCELED).
 */
internal class InverseTunnelStateProvider(
    private val colors: AppColors,
    private val config: ActivityTunnelConfig,
    private val confirmState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = stringResource(R.string.tunneling_title), color = colors.textPrimary)
            Button(
                onClick = TunnelConfigConfirmAction(config, confirmState),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.vpn_start_connection))
            }
            TextButton(
                onClick = TunnelConfigDismissAction(config, confirmState),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.vpn_cancel_connection), color = colors.textSecondary)
            }
        }
    }
}
