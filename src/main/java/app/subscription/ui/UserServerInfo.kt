/*
 * Draws one server row that the user can swipe right-to-left to request removal, with tap targets
 * for opening the item and its info. The swipe is vetoed in confirmValueChange: onRemove runs and
 * a flag is raised. A LaunchedEffect keyed on that flag waits, clears it and resets the swipe
 * state, so the row slides back instead of staying dismissed. serverInfoContent supplies the
 * visible row, which sits over a red delete background that appears only while dragging
 * end-to-start.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.UserServer
import app.subscription.HorizontalSpacer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import ru.nortebex.app.R
import app.theme.AppColors
import app.theme.AppColorsLocalProvider

/**
 * Minimum row height, so the row stays at least this tall even when the name is short.
 */
val minTouchTarget = 48.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserServerInfo(
    userServer: UserServer,
    onClickInfo: () -> Unit,
    onRemove: () -> Unit,
    onClick: () -> Unit
) {
    val colorsMy = AppColorsLocalProvider.current
    // Set when the latest swipe target was end-to-start; it drives the LaunchedEffect below.
    var abc = remember { mutableStateOf(false) }

    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            abc.value = (it == SwipeToDismissBoxValue.EndToStart)
            it.toString()
            if (abc.value) {
                // Returning false rejects the dismissed value, so the swipe box never hides the
                // row itself and removal is left to whatever onRemove does.
                onRemove()
                false
            } else {
                // Any other target, such as settling back, is accepted.
                true
            }
        }
    )
    // After a remove swipe, wait briefly, clear the flag and move the item back
    LaunchedEffect(abc.value) {
        if (abc.value) {
            delay(300)
            abc.value = false
            // Clearing the flag changes the effect's key, so Compose restarts this effect with
            // false, and that new run is the one that reaches reset(). On first composition the
            // flag is false, so reset() simply runs once.
            cancel()
        }
        dismissState.reset()
    }
    // Start-to-end dismissal is turned off, so only a right-to-left drag moves the row.
    SwipeToDismissBox(
        state = dismissState,
        modifier = Modifier,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            if (dismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color(0xFFD74947))
                        .padding(end = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(Modifier.align(Alignment.CenterEnd)) {
                        Icon(
                            painter = painterResource(R.drawable.delete),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    ) {
        serverInfoContent(
            colorsMy,
            userServer = userServer,
            onClickInfo = onClickInfo,
            onClick = onClick
        )
    }
}


/**
 * Lays out the row as a 16dp gap, a 40dp blue rounded tile holding a 24dp icon, the name taking
 * all leftover width through weight(1F), the info button and a closing gap.
 */
@Composable
fun serverInfoContent(
    colorsMy: AppColors,
    userServer: UserServer,
    onClickInfo: () -> Unit,
    onClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = minTouchTarget)
            .then(
                Modifier.clickable(
                    onClick = {
                        onClick()
                    }
                )
            )
            .background(colorsMy.background()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalSpacer(16.dp)
        Box(
            Modifier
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
        HorizontalSpacer(16.dp)
        Text(
            userServer.name,
            Modifier
                .weight(1F),
            color = colorsMy.text(),
            style = MaterialTheme.typography.bodyLarge
        )
        HorizontalSpacer(16.dp)
        // The IconButton handles its own taps, so pressing it calls onClickInfo rather than the
        // row's onClick.
        IconButton(
            onClick = {
                onClickInfo()
            }
        ) {
            Icon(
                painter = painterResource(R.drawable.info),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorsMy.white,
            )
        }
        HorizontalSpacer(16.dp)
    }
}
