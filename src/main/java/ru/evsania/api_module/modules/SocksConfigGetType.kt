/*
 * Gson type token for a BaseApiResponse wrapping a String, generics kept.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

internal class SocksConfigGetType : TypeToken<BaseApiResponse<String>>()
