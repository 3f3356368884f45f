/*
 * Renders the round connection control from two flags passed in by the caller. A color that
 * animates with the connected state tints both the icon and the label. A LaunchedEffect keyed on
 * the flags picks the label and an idle state. That idle state sets where an infinite animation
 * starts, and that animation drives the glow's alpha, so the glow pulses only while idle.
 */
package app.subscription

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import app.extensions.blurEffect

import coil.compose.AsyncImage

import ru.nortebex.app.R

@Composable
fun ConnectButton(
    isConnecting: Boolean,
    isConnected: Boolean
) {
    // The tint crossfades over 500 ms whenever isConnected flips; isConnecting does not affect the
    // color, so a connecting button keeps the disconnected tint.
    val contentColor by animateColorAsState(
        targetValue = if (isConnected) Color(0xFF00A6A6) else Color(0xFFCC8A47),
        animationSpec = tween(500),
        label = "buttonTint"
    )
    // Both stops sit at 0.1, so there is no blend: the first color fills only the first tenth of
    // the gradient line and the second color fills the rest, giving a hard edge. The brush is
    // built once and never reassigned.
    val gradientBrush = remember {
        mutableStateOf(
            Brush.linearGradient(
                0.1f to Color(0xFFFFFFFF),
                0.1f to Color(0xFFDBDBDB)
            )
        )
    }
    // Stays empty until the LaunchedEffect below runs after the first composition, so the label
    // can be blank for a frame.
    val text = remember { mutableStateOf("") }
    val isButtonPressable = remember { mutableStateOf(false) }

    val context = LocalContext.current

    LaunchedEffect(isConnecting, isConnected) {
        // Connecting is checked first, so when both flags are true the cancel label wins.
        text.value = when {
            isConnecting -> context.getString(R.string.vpn_cancel_connection)
            isConnected -> context.getString(R.string.vpn_stop_connection)
            else -> context.getString(R.string.vpn_start_connection)
        }
        // Idle means neither connecting nor connected; this value only steers the glow animation
        // below.
        isButtonPressable.value = !isConnecting && !isConnected
    }

    val animationTransition = rememberInfiniteTransition(label = "")

    // When idle, the alpha runs from 0 to 1 and back, taking 2000 ms each way. Otherwise the start
    // and target are both 1, so the alpha stays at 1. For example, 1000 ms into an idle run the
    // alpha is 0.5 with linear easing.
    val scaleFactor = animationTransition.animateFloat(
        initialValue = if (isButtonPressable.value) 0f else 1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween((2000 * 1).toInt(), easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // The glow box (40% of the width) and the button (37%) are stacked and centered, so the glow
    // rims the button by 1.5% of the width on each side.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Pulsing glow drawn behind the round button
        Box(
            modifier = Modifier
                .blurEffect(
                        spread = 0.dp,
                        offsetY = 0.dp,
                        offsetX = 0.dp,
                        blurRadius = 20.dp,
                        shadowColorColor = Color(0xFFFFECD9).copy(alpha = scaleFactor.value),
                        borderRadius = 120.dp
                )
                .clip(CircleShape)
                .fillMaxWidth(0.4f)
                .aspectRatio(1f)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(0.37f)
                .aspectRatio(1f)
                .background(
                    brush = gradientBrush.value,
                    shape = CircleShape
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While connecting, the icon shrinks away over 300 ms and only the label remains,
            // which the centered column then re-centers.
            AnimatedVisibility(
                visible = !isConnecting,
                enter = expandVertically(animationSpec = tween(300)),
                exit = shrinkVertically(animationSpec = tween(300))
            ) {
                AsyncImage(
                    model = R.drawable.mode_off_on,
                    contentDescription = "launch VPN",
                    modifier = Modifier
                        .size(52.dp)
                        .padding(6.dp),
                    colorFilter = ColorFilter.tint(contentColor)
                )
            }

            Text(
                text = text.value,
                style = MaterialTheme.typography.titleSmall,
                color = contentColor,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}
