/*
 * Holds private shared preferences that are opened only on the first access to prefs.value.
 */
package app.utils

import android.content.Context

class SettingsStore(
    context: Context
) {
    val prefs = lazy {
        context.getSharedPreferences("malware_storage", Context.MODE_PRIVATE)
    }
}
