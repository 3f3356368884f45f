package app.handlers

import android.app.Application
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.OnCreateIoCoroutine
import ru.nortebex.app.activities.OnCreateSetupCoroutine

/**
 * ActivityMain's scope check (on IO): true when the activity runs in another process of the app
 * than its main one (MainApplication skips its start-up there too), where it cannot run.
 */
class ScopeCheckTask(private val completion: Any?, private val main: ActivityMain) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val process = if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() ?: "" else ""
        return process.isNotBlank() && process != main.packageName
    }
}

/** After the scope check, on Main: the main screen's setup (OnCreateSetupCoroutine). */
class ScopeReadyTask(private val completion: Any?, private val main: ActivityMain) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = OnCreateSetupCoroutine(main)(scope)
}

/** The main screen's IO setup (OnCreateIoCoroutine: the notification work). */
class BackgroundSetupTask(private val completion: Any?, private val main: ActivityMain) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = OnCreateIoCoroutine(main)(scope)
}
