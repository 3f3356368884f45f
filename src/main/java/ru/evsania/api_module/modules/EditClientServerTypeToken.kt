/*
 * Reusable Gson type token for a BaseApiResponse that carries a String payload.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.model.BaseApiResponse

class EditClientServerTypeToken : TypeToken<BaseApiResponse<String>>()
