package app.subscription

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.device.StateHolder
import app.model.VpnConnection
import app.model2.WaveData
import app.utils.SettingUtils

// The parts MainContent is built from, under the names it calls them by.

/** The server's name in the app's language (Russian names for the default language), "" for none. */
fun readConnectionName(context: Context, connection: State<VpnConnection?>): String {
    val server = connection.value ?: return ""
    return if (SettingUtils(context).readSettings().isDefaultLang()) server.nameRu else server.nameEn
}

fun describeServer(context: Context, server: State<VpnConnection?>): String = readConnectionName(context, server)

/** The server card's country flag (the config's country code). */
val VpnConnection.flag: String
    get() = code

/** A server the user added himself: the card shows the DNS tile instead of a flag. */
val VpnConnection.dns: Boolean
    get() = isPrivate

val VpnConnection.fast: Boolean
    get() = isFast

/** Reloads the server card's text on every resume. */
typealias ServerInfoObserver = ResumeObserver

@Composable
fun SecurityIcon(connected: Boolean) = SecurityIcons.securityIcon(connected)

@Composable
fun ButtonStateIcon(connected: Boolean) = SecurityIcons.vpnInfoIcon(connected)

/** The round status button in the middle of the rings. */
@Composable
fun ConnectionCircle(isConnecting: Boolean, isConnected: Boolean) = ConnectButton(isConnecting, isConnected)

@Composable
internal fun rememberParticlesState(particles: List<WaveData>): WaveController = rememberWaveController(particles)

@Composable
internal fun Particles(modifier: Modifier, state: WaveController) = WaveView(modifier = modifier, waveController = state)

/**
 * The status panel (MainTopContent, StateHolder.visible) shows once the bottom of the main
 * content has moved above the top of the window.
 */
fun updateContentPosition(coordinates: LayoutCoordinates) {
    StateHolder.visible.value = coordinates.positionInWindow().y < 0f
}
