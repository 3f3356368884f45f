/*
 * Draws the top panel of the main screen, with a protection indicator, a status line and animated
 * waves. The VPN connection status drives two derived flags, isProtected and blockUpdate, which
 * pick the icon, the message and whether waves appear. Gradient colours are loaded off the main
 * thread from the protection flag and the busy flag, then animated toward their new values. Wave
 * data is built once from the screen width and passed to a remembered controller. The whole panel
 * slides in and out from the left as StateHolder.visible changes.
 */
package app.subscription

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.device.AppState
import app.device.StateHolder
import app.extensions.getBlockColors as BlockColorsSuspend
import app.extensions.createWaveItems as WaveItemsSuspend
import app.model2.WaveData
import app.status.ConnectionStatus
import app.ui.MyIcon
import app.vpn.connectionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R

/**
 * Верхняя панель с индикатором защиты и волнами.
 */
@Composable
fun MainTopContent() {
    // True while the status is transitional; it hides the icon and shows the connecting message
    // instead.
    var blockUpdate by remember { mutableStateOf(false) }

    // The initial value Unknown is not in the list below, so until a real status arrives
    // blockUpdate becomes true and the connecting message shows.
    val status by connectionStatus.observeAsState(ConnectionStatus.Unknown)
    // Starts false and is only updated inside the effect, so the first frame shows the unprotected
    // icon and message before the effect runs.
    var isProtected by remember { mutableStateOf(false) }

    // Пока статус промежуточный, вместо индикатора показывается «подключение»
    LaunchedEffect(status) {
        // Only Connected counts as protected, so Disconnected gives the security_off icon with
        // no_security_msg.
        isProtected = status == ConnectionStatus.Connected
        // Any status outside these six, such as Unknown, is treated as in progress. Connected is
        // listed so that a finished connection shows its icon rather than the connecting text.
        blockUpdate = status !in listOf(
            ConnectionStatus.Idle,
            ConnectionStatus.Disconnect,
            ConnectionStatus.Disconnected,
            ConnectionStatus.Disconnecting,
            ConnectionStatus.NoProcess,
            ConnectionStatus.Connected
        )
    }

    // blockColor start/end ensure animation even when status changes
    val context = LocalContext.current

    // Light theme resource colours are used until the first background load in the effect below
    // replaces them.
    var blockColorStart by remember { mutableStateOf(Color(context.getColor(R.color.light_vpn_content_background_start))) }
    var blockColorEnd by remember { mutableStateOf(Color(context.getColor(R.color.light_vpn_content_background_end))) }

    val busyState by AppState.busy.observeAsState(false)

    // Reruns whenever protection or the busy flag changes. The busy flag is passed as the theme
    // argument.
    LaunchedEffect(isProtected, busyState) {
        // The colour lookup runs on the IO dispatcher, and the result is applied back in the
        // composition's coroutine.
        val list = withContext(Dispatchers.IO) {
            BlockColorsSuspend(context = context, vpnStatus = isProtected, theme = busyState)
        }
        // The returned pair supplies the gradient top colour as first and the bottom colour as
        // second.
        blockColorStart = list.first
        blockColorEnd = list.second
    }
    // Controls the slide animation of the whole panel. Content is composed only while this is true
    // or while the exit animation runs.
    val isVisible by StateHolder.visible.observeAsState(false)

    // Each colour change is animated over 500 ms instead of jumping, both for the first load and
    // for later status changes.
    val colorStart by animateColorAsState(
        targetValue = blockColorStart,
        animationSpec = tween(500), label = "startColor"
    )

    val colorEnd by animateColorAsState(
        targetValue = blockColorEnd,
        animationSpec = tween(500), label = "endColor"
    )

    // Empty until the one-time load below finishes, so the controller first receives no waves.
    var waves by remember {
        mutableStateOf(emptyList<WaveData>())
    }
    // Keyed on Unit, so it runs only once per composition entry. Waves are not rebuilt on rotation
    // or width changes while the panel stays composed.
    LaunchedEffect(Unit) {
        waves = withContext(Dispatchers.IO) {
            WaveItemsSuspend(context = context, screenWidth = context.resources.displayMetrics.widthPixels)
        }
    }
    val controller = rememberWaveController(waves = waves)
    // The offset equal to minus the full width makes the panel enter from, and leave to, the left
    // edge. Entering takes 150 ms and exiting 100 ms.
    AnimatedVisibility(
        isVisible,
        enter = slideInHorizontally(
            animationSpec = tween(150, easing = LinearEasing),
            initialOffsetX = { -it }
        ),
        exit = slideOutHorizontally(
            animationSpec = tween(100, easing = LinearEasing),
            targetOffsetX = { -it }
        )
    ) {
        // The white background sits behind the gradient and shows through any transparent parts of
        // the animated colours.
        Box(modifier = Modifier.background(Color.White)) {
            // Above 10% of the height the colour is solid colorStart, below 80% it is solid
            // colorEnd, and between them the colours blend.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = *arrayOf(
                                0.1f to colorStart, // 10% высоты
                                0.8f to colorEnd,
                            )
                        )
                    ),
                verticalArrangement = Arrangement.Top, // элементы в колонке прижаты к верху
                horizontalAlignment = Alignment.Start // элементы в колонке прижаты к левому краю
            ) {
                // Leaves 56 dp of empty space above the status row.
                Spacer(modifier = Modifier.height(56.dp))
                // Статусный блок с textTopContent
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Отображение состояния безопасности
                    if (!blockUpdate) {
                        if (isProtected) {
                            MyIcon(
                                iconResId = R.drawable.security_on,
                                contentDescription = "security_info",
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(4.dp)
                            )
                        } else {
                            MyIcon(
                                iconResId = R.drawable.security_off,
                                contentDescription = "security_info",
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(4.dp)
                            )
                        }
                    }
                    // Подготовить удобочитаемое сообщение
                    val textTopContent = when {
                        // Checked before isProtected, so a transitional status always shows the
                        // connecting text, whatever the previous protection state was.
                        blockUpdate -> stringResource(R.string.connecting_msg)
                        isProtected -> stringResource(R.string.on_security_msg)
                        else -> stringResource(R.string.no_security_msg)
                    }
                    // Отображение состояния ключа безопасности
                    Text(
                        text = textTopContent,
                        color = Color.White,
                        fontWeight = FontWeight(500),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                // The minimum height of 32 dp keeps the panel height stable even when waves are
                // hidden.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 32.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // Waves are drawn only while connected. The controller stays remembered either
                    // way, so it is not recreated when they reappear.
                    if (isProtected) {
                        WaveView(
                            modifier = Modifier
                                .fillMaxWidth(),
                            waveController = controller
                        )
                    }
                }
            }
        }
    }
}
