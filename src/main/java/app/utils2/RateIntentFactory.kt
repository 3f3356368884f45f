/*
 * Builds a view intent pointing at url with ?id= and the package name appended.
 */
package app.utils2

import android.content.Context
import android.content.Intent
import android.net.Uri

object RateIntentFactory {
    fun create(context: Context, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, context.packageName))).apply {
            // The store screen stays out of history and opens as its own task.
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }
}
