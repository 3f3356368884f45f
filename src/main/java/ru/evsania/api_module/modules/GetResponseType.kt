/*
 * Gson type token for BaseApiResponse with an untyped Any payload.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

class GetResponseType : TypeToken<BaseApiResponse<Any>>()
