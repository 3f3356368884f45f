/*
 * Starts a connection for the tunnel config screen with the repository's current device and false.
 * It sets enabledState to true only if launchConnection throws no Exception, and logs any caught
 * Exception through ErrorLogger. It then clears loadingState whether or not an Exception was
 * caught.
 */
package ru.nortebex.app.activities

import app.device.StateHolder
import handlers.launchConnection
import app.logging.ErrorLogger
import q0.k1_2
import kotlin.jvm.functions.Function0

/**
 * Кнопка "включить туннель": запускает подключение через [launchConnection],
 * выставляет [enabledState], снимает [loadingState] по завершении.
 */
class TunnelEnableAction(
    private val config: ActivityTunnelConfig,
    private val enabledState: k1_2<Boolean>,
    private val loadingState: k1_2<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        try {
            launchConnection(
                config,
                StateHolder.repository.getDevice(),
                false
            )
            enabledState.value = true
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        loadingState.value = false
    }
}
