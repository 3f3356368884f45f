/*
 * Hands out the system ConnectivityManager as a plain function. Each invoke queries the Context
 * again, and a missing service makes the cast throw.
 */
package ru.evsania.api_module.modules

import android.content.Context
import android.net.ConnectivityManager

internal class ConnectivityManagerProvider(private val context: Context) : Function0<ConnectivityManager> {
    override fun invoke(): ConnectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE)
        .let { it as ConnectivityManager }
}
