package app.models.coroutines

import androidx.lifecycle.viewModelScope
import app.device.RetrySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.MainActModel

/**
 * Цикл обновления устройств: пока model.isRefreshing, периодически
 * запускает проверку устройства и загрузку списка устройств.
 */
class MainActLoopJob(private val model: MainActModel) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        while (model.isRefreshing) {
            ensureActive()

            if (model.session.readSettings().hasAuth()) {
                // These are launched in viewModelScope, not as children of this coroutine.
                // Cancelling invoke leaves them running, and they are not awaited, so passes may
                // overlap.
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.checkDevice()
                }

                model.viewModelScope.launch(Dispatchers.IO) {
                    model.loadDevices()
                }
            }

            // The pause follows every pass, whether the session is active or not.
            delay(RetrySettings.retryDelayMs)
        }
    }
}

/** MainActLoopJob as the main screen's lifecycle observer starts it on resume. */
suspend fun runMainActLoop(model: MainActModel) = MainActLoopJob(model)()
