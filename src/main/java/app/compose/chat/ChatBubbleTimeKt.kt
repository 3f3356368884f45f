/*
 * Draws a centered pill-shaped date header above a chat message. The header appears only when the
 * message's formatted date differs from the previous message's, and also for the first message,
 * where previousMessage is null. The chip reads "today" from string resources when the current
 * time formatted as dd.MM.yyyy equals the message date. Otherwise it shows the message date. Both
 * chip colors switch on the observed AppState.busy flag.
 */
package app.compose.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device.AppState
import app.model.ChatMessage
import app.theme.AppTheme
import ru.evsania.api_module.utils.DateTimeUtils
import java.util.Date
import ru.nortebex.app.R
import androidx.compose.runtime.livedata.observeAsState

@Composable
fun ChatBubbleTime(
    chatMessage: ChatMessage,
    previousMessage: ChatMessage?
) {
    // LiveData is observed as Compose state with false until it emits, and each new value
    // recomposes the chip colors.
    val busy = AppState.busy.observeAsState(
        initial = false
    )

    // The date header is shown only where the date differs from the previous message
    if (chatMessage.getFormattedDate() != previousMessage?.getFormattedDate()) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    bottom = 12.dp
                ),
            contentAlignment = Alignment.Center
        ) {

            // A busy state swaps the white pill for AppTheme.busyDateBackground.
            Box(
                modifier = Modifier.background(
                    color = if (busy.value) AppTheme.busyDateBackground else Color.White,
                    shape = CircleShape
                )
            ) {
                // The current date is formatted anew on every recomposition. The text color is
                // drawn at 30% alpha, using white when busy and otherwise AppTheme.dateTextColor.
                Text(
                    text = if (DateTimeUtils.formatTimestamp(
                            "dd.MM.yyyy",
                            Date().time
                        ) == chatMessage.getFormattedDate()
                    ) stringResource(
                        id = R.string.today
                    ) else chatMessage.getFormattedDate(),
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    ),
                    color = (if (busy.value) Color.White else AppTheme.dateTextColor).copy(alpha = 0.3f),
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
