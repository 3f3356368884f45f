package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import app.logging.ErrorLogger
import ru.nortebex.app.R

// Clickable without an indication
internal fun Modifier.clickableAction(onClick: () -> Unit): Modifier = clickable(
    indication = null,
    interactionSource = MutableInteractionSource(),
    onClick = { onClick() }
)


/**
 * Opens uri through an app chooser. Any failure, such as an unparsable target or no app to handle
 * it, is reported instead of thrown.
 */
internal fun Context.openChooser(uri: String) {
    try {
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
                getString(R.string.select_app_intent_title)
            )
        )
    } catch (e: Exception) {
        ErrorLogger.report(e, true)
    }
}
