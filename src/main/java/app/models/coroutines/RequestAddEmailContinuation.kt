/*
 * Sends an add-email request, handing its flow and the Boolean callback to collectWithLoading.
 */
package app.models.coroutines

import ru.nortebex.app.models.AuthModel

/**
 * Request to add email
 */
private suspend fun AuthModel.requestAddEmailFlow(
    email: String,
    callback: (Boolean) -> Unit
) {
    collectWithLoading(
        apiModule.requestAddEmail(email),
        callback
    )
}
