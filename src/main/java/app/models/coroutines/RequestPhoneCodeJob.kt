/*
 * Requests a code for the given phone, and collectWithLoading collects the API flow and reports
 * the outcome to callback.
 */
package app.models.coroutines

import ru.nortebex.app.models.AuthModel

class RequestPhoneCodeJob(
    private val model: AuthModel,
    private val phone: String,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        val flow = model.apiModule.requestPhoneCode(phone)
        model.collectWithLoading(flow, callback)
    }
}
