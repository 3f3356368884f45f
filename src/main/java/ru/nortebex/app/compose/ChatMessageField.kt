/*
 * Draws the chat input's hint text at 18 sp, taking its colour from the activity's
 * light_send_message_off_background resource instead of the Compose theme.
 */
package ru.nortebex.app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import ru.nortebex.app.R

@Composable
fun DecorationBox(
    activity: ActivityChatNew,
) {
    Text(
        text = stringResource(R.string.chat_message_hint),
        color = Color(
            activity.getColor(R.color.light_send_message_off_background)
        ),
        fontSize = 18.sp,
    )
}
