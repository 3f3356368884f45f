/*
 * Posts the saved-card trial purchase through ApiModule.sendRequest and expects a
 * BaseApiResponse<String> reply.
 */
package ru.evsania.api_module.modules

import app.web.HttpRequest

suspend fun buyTariffWithTrialSaved1Post(
    module: ApiModule,
    label: String,
    request: HttpRequest.Builder,
    url: String
): Any? {
    return ApiModule.sendRequest<Any?>(label, url, ApiModuleBuyTariffWithTrialSaved1PostType().type, module, request)
}
