/*
 * Names BaseApiResponse<String> as a concrete, reusable Gson type token class.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

internal class ClientServersDateUpdateType : TypeToken<BaseApiResponse<String>>()
