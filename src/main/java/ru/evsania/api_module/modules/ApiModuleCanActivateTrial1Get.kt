/*
 * Sends the trial-eligibility request through ApiModule.sendRequest and expects a
 * BaseApiResponse<Boolean> reply.
 */
package ru.evsania.api_module.modules

import app.web.HttpRequest

suspend fun canActivateTrial1Get(
    module: ApiModule,
    label: String,
    request: HttpRequest.Builder,
    url: String
): Any? {
    return ApiModule.sendRequest<Any?>(label, url, ApiModuleCanActivateTrial1GetType().type, module, request)
}
