package network

import app.model.BaseApiResponse

/**
 * The auth screens' result handlers take the API's answer under this name.
 */
typealias ApiResult = BaseApiResponse<*>
