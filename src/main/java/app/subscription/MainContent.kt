/*
 * Draws the main connection screen: the security headline, animated rings around a connection
 * circle, the selected-server card and a particle strip shown while connected. The VPN status
 * LiveData sets two flags, isConnecting and isConnected. Those flags then choose the texts, the
 * background colours, the ring fade and the icons. Colour loading, flag images, server text and
 * particle generation run in LaunchedEffects off the main thread, and their results go into
 * remembered state that the layout reads. A lifecycle observer updates the server text, and a
 * transparent tap area over the centre forwards taps to onClick, the same callback the server card
 * uses.
 */
package app.subscription

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage
import data.AppSettings
import data.ServerRepository
import dialogs.ConnectionDialog
import flags.FlagImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loaders.generateParticles
import loaders.loadBackgroundColors
import model.ServerInfo
import particles.Particle
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityConnectionInfo
import saver.DpSaver
import app.status.ConnectionStatus
import theme.AlternateCardColor
import vpn.VpnConnection
import widgets.EmptyServerCard

@Composable
fun MainContent(
    onClick: () -> Unit = {},
) {
    // Every status outside the idle or finished list counts as connecting, so this flag starts out
    // true under the initial Unknown status.
    val isConnecting = remember { mutableStateOf(false) }
    // Until VpnConnection.status first emits, the screen sees Unknown, which the effect below
    // treats as connecting.
    val connectionStatus = VpnConnection.status.observeAsState(ConnectionStatus.Unknown)
    val isConnected = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current

    // The size is worked out once and then restored through DpSaver, so a restored screen keeps
    // its first width. For a 400dp-wide screen: max(20,10)=20 plus max(220,200)=220 gives 240dp,
    // which is the height of the ring box.
    val circleSize = rememberSaveable(saver = DpSaver()) {
        val screenWidth = configuration.screenWidthDp.dp
        max(20.dp, 10.dp) + max(0.55f * screenWidth, screenWidth * 0.5f)
    }

    // Both rings take their angles from one shared infinite transition, so they keep turning even
    // when they are invisible.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // One full turn every 4000 ms at constant speed.
    val rotation1 = infiniteTransition.animateFloat(
        0f, 360f, infiniteRepeatable(tween(4000, easing = LinearEasing)), label = ""
    )
    // One full turn every 3000 ms, so the two rings drift apart as they spin.
    val rotation2 = infiniteTransition.animateFloat(
        0f, 360f, infiniteRepeatable(tween(3000, easing = LinearEasing)), label = ""
    )
    val context = LocalContext.current
    // This goes from 0 to 1 over a second when connecting starts and back to 0 when it ends. The
    // rings use it for both scale and alpha, so they grow in and fade together.
    val circleAlpha = animateFloatAsState(
        if (isConnecting.value) 1f else 0f, tween(1000), label = ""
    )

    val securityText = remember { mutableStateOf("") }
    val statusText = remember { mutableStateOf("") }

    // Runs again on each status change and derives every status-dependent flag and string in one
    // pass. Connecting is checked before connected, so the connecting texts win if both flags were
    // ever true.
    LaunchedEffect(connectionStatus.value) {
        withContext(Dispatchers.IO) {
            isConnected.value = connectionStatus.value == ConnectionStatus.Connected
            // Statuses in which no connection attempt is running
            isConnecting.value = connectionStatus.value !in listOf(
                ConnectionStatus.Idle,
                ConnectionStatus.Disconnect,
                ConnectionStatus.Disconnected,
                ConnectionStatus.Disconnecting,
                ConnectionStatus.NoProcess,
                ConnectionStatus.Connected
            )
            // The three cases are connecting, then connected, then anything else, which falls back
            // to the unprotected message.
            securityText.value = if (isConnecting.value) {
                context.getString(R.string.connecting_msg)
            } else if (isConnected.value) {
                context.getString(R.string.on_security_msg)
            } else {
                context.getString(R.string.no_security_msg)
            }
            // The same order of cases as above. When not connected, the line under the server name
            // shows the fastest-connection string.
            statusText.value = if (isConnecting.value) {
                context.getString(R.string.vpn_status_connecting)
            } else if (isConnected.value) {
                context.getString(R.string.vpn_status_connected)
            } else {
                context.getString(R.string.server_fastest_connection)
            }
        }
    }

    // Until loadBackgroundColors returns, the gradient uses the light resource colours.
    val startColor = remember {
        mutableStateOf(Color(context.getColor(R.color.light_vpn_content_background_start)))
    }
    val endColor = remember {
        mutableStateOf(Color(context.getColor(R.color.light_vpn_content_background_end)))
    }
    // This stays transparent until the colour effect has run for the first time.
    val cardColor = remember { mutableStateOf(Color.Transparent) }
    val alternateColors = AppSettings.alternateColors.observeAsState(false)

    // Keyed on both the connection flag and the alternate-colours setting, so toggling either one
    // reloads the pair. The first element becomes the top colour and the second the bottom colour.
    LaunchedEffect(isConnected.value, alternateColors.value) {
        val connected = isConnected.value
        val alternate = alternateColors.value
        val colors = withContext(Dispatchers.IO) {
            loadBackgroundColors(context, connected, alternate)
        }
        startColor.value = colors.first
        endColor.value = colors.second
        // With alternate colours on, the card uses AlternateCardColor. Otherwise it uses the
        // transparent colour at alpha 0.1, a faint tint over the gradient.
        cardColor.value = if (alternateColors.value) AlternateCardColor else Color.Transparent.copy(alpha = 0.1f)
    }

    // Colour changes blend over 500 ms instead of jumping when the connection state flips.
    val animatedStartColor = animateColorAsState(startColor.value, tween(500), label = "startColor")
    val animatedEndColor = animateColorAsState(endColor.value, tween(500), label = "endColor")
    // Above 10% of the height the start colour is solid, below 80% the end colour is solid, and
    // the two blend in between.
    val backgroundBrush = Brush.verticalGradient(
        0.1f to animatedStartColor.value,
        0.8f to animatedEndColor.value
    )

    // The placeholder has id -500, and the card below checks for that id to show EmptyServerCard
    // until a real server is selected.
    val server = ServerRepository.selectedServer.observeAsState(
        ServerInfo("", "", "", "", "", false, "", "", false, -500, false, 1, -1L)
    )
    val serverText = remember { mutableStateOf("") }
    // The flag starts as the "ru" image so the card has something to draw before the first server
    // loads.
    val flagImage = remember {
        mutableStateOf(FlagImages.request(context, FlagImages.path("ru"), true)!!)
    }
    val buttonState = AppSettings.buttonState.observeAsState(false)
    val scope = rememberCoroutineScope()

    // Runs again for each newly selected server. It swaps in that server's flag image and rebuilds
    // the caption from the server state.
    LaunchedEffect(Unit, server.value) {
        withContext(Dispatchers.IO) {
            val flag = server.value.flag
            flagImage.value = FlagImages.request(context, FlagImages.path(flag), true)!!
            // describeServer is given the State object, not a copy of its value, so it reads
            // whichever server is current when it runs.
            serverText.value = withContext(Dispatchers.IO) { describeServer(context, server) }
        }
    }

    val particles = remember { mutableStateOf(emptyList<Particle>()) }
    // Forty particles are generated once per composition, off the main thread. Until they arrive
    // the list is empty.
    LaunchedEffect(Unit) {
        particles.value = withContext(Dispatchers.IO) { generateParticles(40, context) }
    }
    val particlesState = rememberParticlesState(particles.value)

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The observer is attached for as long as this lifecycle owner stays the same. If the owner
    // changes or the screen leaves composition, it is removed, so it never stays registered to an
    // old lifecycle.
    DisposableEffect(lifecycle) {
        val observer = ServerInfoObserver(scope, context, server, serverText)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // The white base sits under the gradient column.
    Box(modifier = Modifier.background(Color.White)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundBrush),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(64.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The security icon is hidden while connecting. Once the icon is showing, it
                // cross-fades between its connected and unconnected forms.
                AnimatedVisibility(
                    visible = !isConnecting.value,
                    enter = fadeIn(tween(300)),
                    exit = fadeOut(tween(300))
                ) {
                    Crossfade(targetState = isConnected.value, label = "security animation") { connected ->
                        SecurityIcon(connected)
                    }
                }
                Text(
                    text = securityText.value,
                    color = Color.White,
                    fontWeight = FontWeight(500),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The box height comes from circleSize. Both rings are sized by width fraction and
            // kept square, and ConnectionCircle is centred on top of them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(circleSize),
                contentAlignment = Alignment.Center
            ) {
                // The inner ring is 48% of the width and takes its angle from rotation1.
                AsyncImage(
                    model = R.drawable.ellipse_1,
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(rotation1.value)
                        .scale(circleAlpha.value)
                        .fillMaxWidth(0.48f)
                        .aspectRatio(1f),
                    alpha = circleAlpha.value
                )
                // The outer ring is 51% of the width and takes its angle from rotation2, so it
                // turns faster than the inner ring.
                AsyncImage(
                    model = R.drawable.ellipse_2,
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(rotation2.value)
                        .scale(circleAlpha.value)
                        .fillMaxWidth(0.51f)
                        .aspectRatio(1f),
                    alpha = circleAlpha.value
                )
                ConnectionCircle(isConnecting.value, isConnected.value)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // Only the placeholder server, id -500, gets the empty card. Any loaded server
                // gets the clickable card row.
                if (server.value.id == -500) {
                    EmptyServerCard(cardColor.value)
                } else {
                    // The background is drawn with the rounded shape before clip, and clip comes
                    // before clickable, so the ripple stays inside the 12dp corners.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(cardColor.value, RoundedCornerShape(12.dp))
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { onClick() }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Servers with the dns flag show a DNS badge on a blue square instead of a
                        // country flag.
                        if (server.value.dns) {
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .background(Color(0xFF007AFF), RoundedCornerShape(8.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.dns),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        } else {
                            AsyncImage(
                                model = flagImage.value,
                                contentDescription = null,
                                modifier = Modifier.size(40.dp)
                            )
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = serverText.value,
                                color = Color.White,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            // While connecting, the icon slot fades out and only the status text
                            // remains.
                            Row {
                                AnimatedVisibility(
                                    visible = !isConnecting.value,
                                    enter = fadeIn(tween(300)),
                                    exit = fadeOut(tween(300))
                                ) {
                                    // The lock shows when connected. The bolt shows only for fast
                                    // servers that are not connected, and otherwise the slot is
                                    // empty.
                                    if (isConnected.value) {
                                        AsyncImage(
                                            model = R.drawable.baseline_lock_24,
                                            contentDescription = "lock",
                                            modifier = Modifier
                                                .size(20.dp)
                                                .padding(4.dp, 2.dp, 4.dp, 2.dp),
                                            colorFilter = ColorFilter.tint(Color.White)
                                        )
                                    } else {
                                        if (server.value.fast) {
                                            AsyncImage(
                                                model = R.drawable.bolt,
                                                contentDescription = "bolt",
                                                modifier = Modifier
                                                    .size(20.dp)
                                                    .padding(4.dp, 2.dp, 4.dp, 2.dp),
                                                colorFilter = ColorFilter.tint(Color.White)
                                            )
                                        }
                                    }
                                }
                                Text(
                                    text = statusText.value,
                                    color = Color.White,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                        // The check `== true` treats a null lock value as unlocked, so that case
                        // opens the info screen.
                        IconButton(
                            onClick = {
                                if (ServerRepository.connectionLocked.value == true) {
                                    // While connections are locked, a dialog is shown instead of
                                    // the info screen.
                                    ConnectionDialog.create(context, h0.t0_2()).show()
                                } else {
                                    context.startActivity(Intent(context, ActivityConnectionInfo::class.java))
                                }
                            }
                        ) {
                            // The icon cross-fades whenever the buttonState setting flips.
                            Crossfade(targetState = buttonState.value, label = "") { state ->
                                ButtonStateIcon(state)
                            }
                        }
                    }
                }
            }
            // Each time this box is laid out, a coroutine passes its coordinates to
            // updateContentPosition, so a new launch happens on every placement.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        scope.launch { updateContentPosition(coordinates) }
                    },
                contentAlignment = Alignment.BottomStart
            ) {
                // Particles are drawn only while connected. The 40dp spacer keeps the strip's
                // height either way.
                if (isConnected.value) {
                    Particles(Modifier.fillMaxWidth(), particlesState)
                }
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        // This layer fills the whole outer box and is drawn after the column, so it lies on top of
        // the content.
        Box(
            modifier = Modifier.matchParentSize(),
            contentAlignment = Alignment.Center
        ) {
            // The Canvas draws nothing. It is a square tap target, 40% of the width, centred on
            // the screen box, and each tap on it calls onClick.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .aspectRatio(1f)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = { onClick() })
                    }
            ) {}
        }
    }
}
