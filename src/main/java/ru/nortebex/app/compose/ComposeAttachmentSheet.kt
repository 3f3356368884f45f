/*
 * Renders the attachment choices as one rounded card inside a lazy list: a gallery row and a file
 * row split by an inset divider. Both rows hand their clicks to action objects that set
 * pickerState to false before using the activity's launchers. The card fill follows isSendEnabled.
 */
package ru.nortebex.app.compose

import androidx.compose.foundation.background
import j1.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.chat.SendFileItem
import j1.k0_2
import ru.nortebex.app.R
import theme.AttachmentBackground

@Composable
internal fun LazyItemScope.ComposeAttachmentSheet(
    isSendEnabled: State<Boolean>,
    activity: ActivityChatNew,
    pickerState: MutableState<Boolean>,
) {
    // Shared by the card background and the outer corners of both items, so the item shapes line
    // up with the card edge.
    val cornerRadius = 14.dp
    // Read from State during composition, so toggling isSendEnabled recomposes the card with the
    // other fill.
    val background = if (isSendEnabled.value) {
        AttachmentBackground
    } else {
        k0_2.e
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(background, RoundedCornerShape(cornerRadius)),
    ) {
        Column {
            // Only the top corners are rounded here and only the bottom ones on the second item,
            // so the pair reads as one card.
            SendFileItem(
                RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                false,
                false,
                R.string.pick_from_gallery,
                R.drawable.send_image,
                PickImageAction(
                    activity = activity,
                    pickerState = pickerState,
                ),
            )
            // Divider indented to start after the item icon
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.width(62.dp))
                Divider(color = colorResource(R.color.divider_color))
            }
            SendFileItem(
                RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius),
                false,
                false,
                R.string.pick_from_file,
                R.drawable.send_file,
                PickFileAction(
                    activity = activity,
                    pickerState = pickerState,
                ),
            )
        }
    }
}
