package app.models.coroutines

import ru.evsania.api_module.modules.confirmAddEmail

import app.model.BaseApiResponse
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.confirmAddEmail

// Confirms the added e-mail with the given code and passes the response to the callback
class ConfirmAddEmailLoader(
    private val authModel: AuthModel,
    private val code: String,
    private val callback: (BaseApiResponse<String>) -> Unit
) {
    suspend fun load() {
        val apiModule = authModel.apiModule
        val flow = apiModule.confirmAddEmail(code)
        // collectResponse collects the confirmation flow and hands each response to the callback.
        authModel.collectResponse(flow, callback)
    }

}
