/*
 * Draws the chat screen's list rows and the strip of picked files above the input. ChatMessageItem
 * chooses a layout by the item's type. A ChatMessage goes on the left with its time, unless it is
 * the id -1 placeholder or carries files. Any other item goes on the right as its toString text.
 * AttachmentsPreview only shows the Uri list it is given, and a removal reaches the caller through
 * onRemove, so the caller must change that list for the chip to go away.
 */
package ru.nortebex.app.compose

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.chat.ChatBubbleMiniFile
import app.model.ChatMessage
import app.theme.AppTheme
import ru.nortebex.app.R
import theme.DarkBackground
import theme.DarkText

/**
 * One row of ActivityChatNew's list: a stored [ChatMessage] (on the left, with its time) or a
 * text still being sent (pending, on the right).
 */
@Composable
fun ChatMessageItem(message: Any, isDarkTheme: Boolean) {
    // A failed cast gives null instead of throwing, so pending items of any type reach the
    // plain-text branch.
    val chatMessage = message as? ChatMessage
    // The FAQ placeholder (id -1) carries no text.
    if (chatMessage != null && chatMessage.getId() == -1L) return
    // A message with attachments is the user's own bubble with a row for each file.
    if (chatMessage != null && chatMessage.getFiles().isNotEmpty()) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.End) {
            ChatBubbleMiniFile(chatMessage)
        }
        // Returning here keeps a text bubble from being drawn under the file bubble.
        return
    }
    // For a pending item the text is message.toString(), so a pending String "Hi" shows as "Hi".
    val text = chatMessage?.getMessageText() ?: message.toString()
    // Only stored messages count as support messages; pending items have no ChatMessage and go to
    // the right edge.
    val fromSupport = chatMessage != null
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = if (fromSupport) Arrangement.Start else Arrangement.End
    ) {
        Column(
            modifier = Modifier
                .background(if (isDarkTheme) DarkBackground else Color.White, RoundedCornerShape(12.dp))
                .padding(10.dp)
        ) {
            Text(text = text, color = if (isDarkTheme) Color.White else DarkText)
            // Pending items have no stored time, so only stored messages get this second line.
            if (chatMessage != null) {
                Text(text = chatMessage.getFormattedTime(), color = AppTheme.messageTimeColor)
            }
        }
    }
}

/** The picked files above the input, each with a cross that removes it. */
@Composable
fun AttachmentsPreview(attachments: List<Uri>, isDarkTheme: Boolean, onRemove: (Uri) -> Unit) {
    LazyRow(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        items(attachments) { uri ->
            Row(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .background(if (isDarkTheme) DarkBackground else AppTheme.barColor, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the Uri has no last path segment, the label falls back to the whole Uri
                // string.
                Text(text = uri.lastPathSegment ?: uri.toString(), color = if (isDarkTheme) Color.White else DarkText)
                // Only the cross is clickable, and it hands this chip's Uri to onRemove.
                Text(
                    text = "  \u2715",
                    color = if (isDarkTheme) Color.White else DarkText,
                    modifier = Modifier.clickable { onRemove(uri) }
                )
            }
        }
    }
}
