package app.logging

import android.util.Log

// Notes each API request by its method name in the debug log.
object RequestLogger {
    fun log(endpoint: String) {
        Log.d("RequestLogger", endpoint)
    }
}
