/*
 * Sends an already built request through the module's request helper and parses the reply as
 * BaseApiResponse<String>; messageId and token go in as its first two arguments.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import app.web.HttpRequest

internal suspend fun markNotificationAsReadPost(
    apiModule: ApiModule,
    messageId: String,
    requestBuilder: HttpRequest.Builder,
    token: String
): BaseApiResponse<String> =
    apiModule.sendRequest(
        messageId,
        token,
        MarkNotificationAsReadPostTypeToken().type,
        requestBuilder
    )
