/*
 * Confirms an email code. run() passes the stored mail and code to the API module's
 * confirmEmailCode, then hands the returned flow and resultHandler to the model's login, which
 * delivers the result.
 */
package app.models.coroutines

import ru.evsania.api_module.modules.confirmEmailCode

import app.model.BaseApiResponse
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.confirmEmailCode

internal class ConfirmEmailCodeCoroutine(
    private val model: AuthModel,
    private val mail: String,
    private val code: String,
    private val resultHandler: (BaseApiResponse<String?>) -> Unit,
) {

    suspend fun run() {
        val flow =
            model.apiModule.confirmEmailCode(
                email = mail,
                code = code,
            )
        model.login(
            flow = flow,
            resultHandler = resultHandler,
        )
    }
}
