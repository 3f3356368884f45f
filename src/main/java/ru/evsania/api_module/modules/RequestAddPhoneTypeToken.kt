/*
 * Declares a file-private Gson TypeToken that captures BaseApiResponse<String> as a runtime type.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

private class RequestAddPhoneTypeToken: TypeToken<BaseApiResponse<String>>()
