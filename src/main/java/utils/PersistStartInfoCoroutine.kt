package utils

import app.utils.ReadSettingsJob
import app.utils.SettingsStore
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the persisted start info (on IO, as the main screen's start-up runs it): how many times the
 * app started (MainApplication counts them) and whether the rating prompt was already handled.
 */
class PersistStartInfoCoroutine(private val store: SettingsStore) : suspend (CoroutineScope) -> PersistStartInfoCoroutine.StartInfo {
    class StartInfo(val count: Int, val handled: Boolean)

    override suspend fun invoke(scope: CoroutineScope): StartInfo {
        val stored = ReadSettingsJob(scope, store).run()
        return StartInfo(stored.runCount, stored.firstDialogIsShow)
    }
}
