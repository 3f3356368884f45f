/*
 * When the flag is true, this reconnects the activity and then calls i(false) on
 * Connection.reconnectRequested; a false flag does nothing.
 */
package ru.nortebex.app.activities

import app.connection.Connection
import lifecycle.i

suspend fun ActivityMainStartFlagCollector(
    it: Boolean,
    main: ActivityMain,
) {
    if (it) {
        ActivityMain.reconnect(main)
        Connection.reconnectRequested.i(false)
    }

}
