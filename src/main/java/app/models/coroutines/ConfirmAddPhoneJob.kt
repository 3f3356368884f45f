/*
 * Adds a suspend call to AuthModel that sends a confirmation code and hands apiModule's
 * confirmAddPhone flow and block to collectWithResult.
 */
package app.models.coroutines

import ru.evsania.api_module.modules.confirmAddPhone

import app.model.BaseApiResponse
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.confirmAddPhone

suspend fun AuthModel.confirmAddPhone(
    code: String,
    block: (BaseApiResponse<String>) -> Unit
) {
    collectWithResult(apiModule.confirmAddPhone(code), block)
}
