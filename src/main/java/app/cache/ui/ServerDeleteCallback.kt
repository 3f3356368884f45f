package app.cache.ui

import androidx.lifecycle.viewModelScope
import app.model.UserServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.models.MyServerModel

/**
 * The remove dialog's positive button (RemoveServerDialogAction): removes the server through the
 * model, on the IO dispatcher in the model's scope; the model reloads its list once it is gone.
 */
internal class ServerDeleteCallback(
    private val model: MyServerModel,
    private val server: UserServer
) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch(Dispatchers.IO) {
            model.removeServer({}, server)
        }
    }
}
