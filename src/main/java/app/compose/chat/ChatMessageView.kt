/*
 * Draws one chat message with an optional time, choosing the layout by character count. Under 30
 * characters, the text and time share a Row. Otherwise the time goes on its own line below. Blank
 * messages emit nothing, and a blank time is left out in both layouts.
 */
package app.compose.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Отображает сообщение и время: короткое сообщение — в строку со временем справа,
 * длинное — столбцом со временем под ним. Пустое сообщение не отображается.
 */
@Composable
fun showMessageBubble(modifier: Modifier = Modifier, message: String = "", time: String = "", messageBgColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Black, messageTextColor: androidx.compose.ui.graphics.Color = AppTheme.messageTimeColor) {
    // isBlank is used rather than isEmpty, so a message of only spaces such as "   " is also
    // skipped, and nothing is emitted.
    if (message.isBlank()) return

    // This counts characters, not measured width: a 29-character message takes the Row and a
    // 30-character one takes the Column.
    if (message.length < 30) {
        Row(
            modifier = modifier
        ) {
            // Weight 1f gives the message all space left after the time, keeping the time at the
            // right edge; the message text is drawn in messageBgColor.
            Text(
                message,
                modifier = Modifier.weight(1f),
                color = messageBgColor,
                style = MaterialTheme.typography.bodyLarge
            )

            if (!time.isBlank()) {
                Text(
                    time,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(alignment = Alignment.CenterVertically),
                    color = messageTextColor,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                message,
                modifier = Modifier.fillMaxWidth(),
                color = messageBgColor,
                style = MaterialTheme.typography.bodyLarge
            )
            // Full width plus TextAlign.End right-aligns the time beneath the message.
            if (!time.isBlank()) Text(
                time,
                modifier = Modifier.fillMaxWidth(),
                color = messageTextColor,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.End
            )
        }
    }
}
