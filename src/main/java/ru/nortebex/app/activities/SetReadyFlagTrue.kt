/*
 * Passes true to ActivityMain.readyFlag and logs any exception instead of letting it reach the
 * caller.
 */
package ru.nortebex.app.activities

import kotlinx.coroutines.CoroutineScope
import app.logging.ErrorLogger
import lifecycle.i

class SetReadyFlagTrue {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            ActivityMain.readyFlag.i(true)
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }
}
