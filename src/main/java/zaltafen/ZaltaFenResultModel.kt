/*
 * Holds a result's success flag, state, nonce, auth code and error fields, all nullable.
 */
package zaltafen

data class ZaltaFenResultModel(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode: String? = null,
    var errorDescription: String? = null,
    var errorCode: String? = null
)
