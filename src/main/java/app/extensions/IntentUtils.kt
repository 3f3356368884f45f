package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.logging.ErrorLogger
import ru.nortebex.app.R

/**
 * Opens links outside the app, the way BaseActivity.openChooser does, and the click modifier the
 * lowered auth screen adds.
 */
object IntentUtils {

    /** Lets the user pick the app that opens [uri]; a failure is logged. */
    fun openChooser(context: Context, uri: String) {
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            val title = context.getString(R.string.select_app_intent_title)
            context.startActivity(Intent.createChooser(urlIntent, title))
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
        }
    }

    /** Opens [url] in the default app; a failure is logged. */
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
        }
    }

    /** [modifier] made clickable, running [onClick] on each click. */
    fun clickableAction(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}

/** IntentUtils.openChooser on this context (openSubscription's call). */
fun Context.openChooser(uri: String) = IntentUtils.openChooser(this, uri)
