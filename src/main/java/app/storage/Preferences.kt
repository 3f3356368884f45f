/*
 * Opens the preference file named after the package, in multi-process mode.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

fun getPreferences(c: Context): SharedPreferences =
    c.getSharedPreferences("${c.packageName}_preferences", Context.MODE_MULTI_PROCESS)
