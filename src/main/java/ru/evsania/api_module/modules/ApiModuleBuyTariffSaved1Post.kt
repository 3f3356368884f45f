package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.gson.reflect.TypeToken

/**
 * Sends the saved-card purchase built by buyTariffSaved1; the reply is parsed as
 * BaseApiResponse<String>, as its trial neighbour buyTariffWithTrialSaved1Post does.
 */
suspend fun buyTariffSavedPost(
    module: ApiModule,
    label: String,
    request: HttpRequest.Builder,
    url: String
): Any? {
    return ApiModule.sendRequest<Any?>(label, url, object : TypeToken<BaseApiResponse<String>>() {}.type, module, request)
}
