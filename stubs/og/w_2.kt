// Stand-in for ics-openvpn's R8-shortened Preferences helper: a(context) is
// getDefaultSharedPreferences, handed on to the platform's PreferenceManager.
package og

import android.content.Context
import android.content.SharedPreferences

object w_2 {
    @Suppress("DEPRECATION")
    fun a(context: Context): SharedPreferences =
        android.preference.PreferenceManager.getDefaultSharedPreferences(context)
}
