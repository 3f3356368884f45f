/*
 * Passes the result of apiModule.loginEmailBySupport for the given email, login and password,
 * along with the callback, to authModel.collectWithResult.
 */
package app.models.coroutines

import app.model.BaseApiResponse
import ru.nortebex.app.models.AuthModel

suspend fun loginEmailBySupport (
    authModel: AuthModel,
    email: String,
    login: String,
    password: String,
    callback : (BaseApiResponse<String>) -> Unit
) {
    authModel.collectWithResult(
        authModel.apiModule.loginEmailBySupport(
            email,
            login,
            password
        ),
        callback
    )
}
