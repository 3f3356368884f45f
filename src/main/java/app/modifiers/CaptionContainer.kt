package app.modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** The box of a row's boxed caption (ProfileItem's showCaption): rounded corners. */
fun Modifier.captionContainer(): Modifier = clip(RoundedCornerShape(4.dp))
