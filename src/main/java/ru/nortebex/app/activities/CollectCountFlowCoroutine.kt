/*
 * Moves an incoming Int event onto the IO dispatcher and, when its value is at least 1, applies it
 * to the activity's settings as maxDevicesCount through a settings action; zero and negative
 * values are ignored.
 */
package ru.nortebex.app.activities

import events.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vpn.AppSettings

class CollectCountFlowCoroutine(private val main: ActivityMain) {
    suspend operator fun invoke(event: Event<Int>) {
        withContext(Dispatchers.IO) { ApplyStoredCountCoroutine(event, main)(this) }
    }

    class ApplyStoredCountCoroutine(private val event: Event<Int>, private val main: ActivityMain) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // A null value becomes -1 and fails the check; for example, 3 is stored as 3, while
            // null leaves settings untouched.
            val intValue = event.value ?: -1
            if (intValue >= 1) {
                main.applySettings(SetStoredIntValue(intValue))
            }
        }
    }

    class SetStoredIntValue(private val value: Int) : (AppSettings) -> Unit {
        override fun invoke(settings: AppSettings) {
            settings.maxDevicesCount = value
        }
    }
}
