/*
 * Click action that starts the settings activity with an explicit intent built from the stored
 * context.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import ru.nortebex.app.activities.ActivitySettings

/**
 * Lambda that launches `ActivitySettings`.
 */
internal class OpenSettingsAction(
    private val context: Context
) : () -> Unit {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set, so the context must be an Activity.
     */
    override fun invoke() {
        // Start ActivitySettings.
        context.startActivity(
            Intent(context, ActivitySettings::class.java)
        )
    }
}
