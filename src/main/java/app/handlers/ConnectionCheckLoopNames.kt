package app.handlers

import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.activities.ActivityConnectionInfo

// The names the connection info screen's timer is called by: the loop as a coroutine block
// (ConnectionInfoLoader runs it), and the task that writes the elapsed time to the screen.

fun ConnectionCheckLoop(info: ActivityConnectionInfo): suspend CoroutineScope.() -> Unit = { connectionCheckLoop(info) }

internal typealias IntToStringHelper = ConnectionInfoFormatTask
