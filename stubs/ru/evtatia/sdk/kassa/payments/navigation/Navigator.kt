// Stand-in for the card-payment SDK's screen navigator (not served); it opens no SDK screen.
package ru.evtatia.sdk.kassa.payments.navigation

import android.content.Context

class Navigator(val context: Context, val showLogs: Boolean)
