/*
 * Carries the generic type BaseApiResponse<String> for Gson, which erasure would otherwise lose.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

internal class MarkAsReadAllMessagesPostTypeToken:TypeToken<BaseApiResponse<String>>()
