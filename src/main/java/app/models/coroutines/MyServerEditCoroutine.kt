/*
 * Saves an edited user server entry. Without auth in the session it writes the entry to the local
 * repository and reloads on the IO dispatcher. With auth it sends the entry through the API flow
 * and writes it locally only when a result succeeds. Loading is posted true at the start and false
 * on every outcome. The callback then runs on the main dispatcher with the success flag; flow
 * exceptions are logged and reported as false.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.model.UserServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.MyServerModel
import ru.evsania.api_module.modules.editClientServerInternal

 internal class MyServerEditCoroutine(
    private val model: MyServerModel,
    private val request: UserServer,
    private val callback:(Boolean)->Unit) {
    /**
     * Body of [MyServerModel.edit]: saves [request] through the API when signed in,
     * otherwise only locally, and reports the result to [callback] on the main thread.
     */
    suspend fun run() {
        model.loading.postValue(true)

        // Is user anonymous / guest ?
        if (!model.session.settings.hasAuth()) {
            // then just insert locally
            withContext(Dispatchers.IO) {
                model.repository.insert(request)
                // Called after the insert in the same IO block, with MyServerModel brought in as
                // an extra receiver scope for the call on model.
                with(MyServerModel) { model.loadFromServer() }
            }
            model.loading.postValue(false)
            withContext(Dispatchers.Main) {
                callback(true)
            }
        } else {
            // The flow can emit more than once, and each emission does its own insert, loading
            // reset and callback.
            model.apiModule.editClientServerInternal(request)
                .onEach { result ->
                    if (result.isSuccess()) {
                        withContext(Dispatchers.IO) {
                            model.repository.insert(request)
                            with(MyServerModel) { model.loadFromServer() }
                        }
                    }
                    // Reset for failed results as well as successful ones, always before the
                    // callback fires.
                    model.loading.postValue(false)
                    withContext(Dispatchers.Main) {
                        callback(result.isSuccess())
                    }
                }.catch { e:Throwable ->
                    ErrorLogger.log(e, true)
                    // catch sees exceptions from the API flow and from onEach above it, so an
                    // error in the insert or callback also ends here.
                    model.loading.postValue(false)
                    withContext(Dispatchers.Main) {
                        callback(false)
                    }
                }.collect()
        }
    }
}
