/*
 * Passes the phone and code to apiModule.confirmPhoneCode and hands that result with the callback
 * to the model's collectWithResult.
 */
package app.models.coroutines

import app.model.BaseApiResponse
import ru.nortebex.app.models.AuthModel

object ConfirmPhoneCodeCoroutine {
    suspend operator fun invoke(model: AuthModel, phone: String, code: String, callback: (BaseApiResponse<String>) -> Unit) {
        model.collectWithResult(model.apiModule.confirmPhoneCode(phone, code), callback)
    }
}
