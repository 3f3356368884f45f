/*
 * Logs whether a remote config fetch succeeded and, only on success, activates the config on the
 * IO dispatcher.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.RemoteConfigModel

class RemoteConfigCompleteListener<TResult>(private val model: RemoteConfigModel) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        model.log("On loaded ${task.isSuccessful}")
        // After a failed fetch the result is only logged, and activation is skipped.
        if (task.isSuccessful) {
            // Launching in viewModelScope ties the activation to the model, so it is cancelled
            // once the model is cleared.
            model.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    model.activateRemoteConfig()
                }
            }
        }
    }
}
