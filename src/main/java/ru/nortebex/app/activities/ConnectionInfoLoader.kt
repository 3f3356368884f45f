/*
 * Loads connection details for ActivityConnectionInfo off the main thread. ConnectionInfoLoader
 * switches to Dispatchers.IO and runs ConnectionInfoIoWorker there. The worker records whether the
 * given status counts as active, loads the info, then runs ConnectionCheckLoop on IO. Each
 * withContext suspends its caller until its block finishes, so the loader returns only after the
 * check loop ends.
 */
package ru.nortebex.app.activities

import app.handlers.ConnectionCheckLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.status.ConnectionStatus

class ConnectionInfoLoader(
        private val activity: ActivityConnectionInfo,
        private val connectionState: ConnectionStatus,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(
                Dispatchers.IO,
                ConnectionInfoIoWorker(
                        activity = activity,
                        connectionState = connectionState
                )
        )
    }

    class ConnectionInfoIoWorker(
        private val activity: ActivityConnectionInfo,
        private val connectionState: ConnectionStatus,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            // Example: ConnectionStatus.Idle gives false, and any status outside these five gives
            // true.
            activity.firstResume =
                connectionState !in
                    listOf(
                        ConnectionStatus.Idle,
                        ConnectionStatus.Disconnect,
                        ConnectionStatus.Disconnected,
                        ConnectionStatus.Disconnecting,
                        ConnectionStatus.NoProcess,
                    )
            activity.loadConnectionInfo()

            withContext(Dispatchers.IO, ConnectionCheckLoop(activity))
        }
    }
}
