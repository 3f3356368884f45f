/*
 * Renders a chat bubble holding a message's text and any file attachments on a gradient built from
 * two color resources. A one-time LaunchedEffect copies the message's attachment ids into a
 * snapshot list and sets the bubble width. It also fills the in-bubble time only when the message
 * has no files. These state writes trigger recomposition. When files exist, each id gets a
 * MyFileDataView and the time moves to a separate right-aligned Text below them, so it is shown in
 * exactly one place.
 */
package app.compose.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.ChatMessage
import app.theme.AppTheme
import ru.nortebex.app.R

@Composable
fun ChatBubbleMiniFile(
    chatMessage: ChatMessage
) {
    val context = LocalContext.current
    // A diagonal gradient from offset 0 to 1; both colors are read from resources through the
    // Android context on every recomposition.
    val messageBG: Brush = Brush.linearGradient(
        0.0f to Color(context.getColor(R.color.light_send_message_on)),
        1.0f to Color(context.getColor(R.color.light_send_message_on_background))
    )

    val fileIds = remember {
        mutableStateListOf<Long>()
    }

    val configuration = LocalConfiguration.current
    // Starts at 300.dp for the first frame until the effect replaces it; for example, a
    // screenWidthDp of 400 gives 320.dp.
    var messageMaxWidth by remember {
        mutableStateOf(300.dp)
    }

    // Stays empty when the message has files, so showMessageBubble gets no time and the time
    // appears only in the Text after the attachments.
    val timeCol = remember {
        mutableStateOf("")
    }

    // Collect attachment ids; a message without files shows its time inside the bubble
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this block runs once each time the composable enters composition.
        val list = chatMessage.getFiles().map {
            it.id
        }

        // Clearing before addAll keeps the ids from being duplicated if the effect runs again
        // after re-entering composition.
        fileIds.clear()
        fileIds.addAll(list)

        if (list.isEmpty()){
            timeCol.value = chatMessage.getFormattedTime()
        }

        messageMaxWidth = (configuration.screenWidthDp * 0.8f).dp
    }

    // The end padding comes before the background, so the painted bubble is 20.dp narrower than
    // messageMaxWidth and leaves a gap on its right.
    val padding_4 = Modifier
        .width(messageMaxWidth)
        .heightIn(
            min = 30.dp
        )
        .padding(
            end = 20.dp
        )

    // Background and clip use the same 14.dp rounded shape; the clip keeps the children's drawing
    // inside the rounded corners.
    val clip_3 = padding_4
        .background(
            brush = messageBG,
            shape = RoundedCornerShape(14.dp)
        )
        .clip(
            shape = RoundedCornerShape(14.dp)
        )

    Column(
        modifier = clip_3
    ) {
        showMessageBubble(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 6.dp
                ),
            message = chatMessage.getMessageText(),
            timeCol.value,
            Color.White,
            AppTheme.messageTimeColor
        )

        // This branch is the counterpart of timeCol staying empty: with attachments the time is
        // drawn here instead of inside the text bubble.
        if (fileIds.isNotEmpty()) {
            fileIds.forEach {
                MyFileDataView(id = it, chatMessage = chatMessage)
            }

            Text(
                text = chatMessage.getFormattedTime(),
                color = AppTheme.messageTimeColor,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 6.dp,
                        end = 12.dp,
                        bottom = 6.dp
                    )
                    .align(Alignment.End),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
