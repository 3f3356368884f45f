/*
 * Keeps the generic type BaseApiResponse<String> at runtime as a reusable TypeToken subclass.
 */
package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

class ApiModuleGetNotificationLastModifyDate1InvokeSuspendInlinedGet11 : TypeToken<BaseApiResponse<String>>()
