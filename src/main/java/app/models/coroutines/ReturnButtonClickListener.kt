package app.models.coroutines

import app.model.BaseApiResponse
import ru.nortebex.app.models.ServersModel

/**
 * ServersWithAuthLoader's step for each last-update answer of the signed-in server list: the answer
 * goes to ServersWithAuthCoroutine, which reloads the list when its date has changed.
 */
class ReturnButtonClickListener(private val model: ServersModel) : suspend (BaseApiResponse<String>?) -> Unit {
    override suspend fun invoke(response: BaseApiResponse<String>?) {
        if (response != null) {
            ServersWithAuthCoroutine(model, response)
        }
    }
}
