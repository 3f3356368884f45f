/*
 * Starts a remote config fetch on the IO dispatcher and attaches a listener that activates the
 * config after a successful fetch.
 */
package app.models.coroutines

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.RemoteConfigModel

class FetchDataCoroutine(private val model: RemoteConfigModel) {

    suspend operator fun invoke(): Task<*>? = withContext(Dispatchers.IO) {
        model.log("Loading data")
        // When remoteConfig is null, no fetch starts and the result is null.
        return@withContext model.remoteConfig?.fetch()?.addOnCompleteListener(
            RemoteConfigCompleteListener(model)
        )
    }
}
