package theme

import androidx.compose.ui.unit.dp

// Sizes of the chat's attachment rows (app/compose/chat).

/** The side an image attachment's preview grows to from the 46 dp file circle (AnotherFilePreview). */
val ImagePreviewSize = 150.dp

object Dimens {
    /** The same preview side, as MyFileDataView reads it. */
    val previewSize get() = ImagePreviewSize
}
