package app.navigation

import android.content.Context
import app.extensions.IntentUtils

/** Opens a subscription's manage page outside the app, through the app chooser. */
object Navigator {
    fun open(context: Context, url: String) = IntentUtils.openChooser(context, url)
}
