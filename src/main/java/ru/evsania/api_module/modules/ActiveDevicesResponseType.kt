/*
 * Gson type token that keeps the generic BaseApiResponse<List<ActiveDeviceInfo>> type for parsing
 * at runtime.
 */
package ru.evsania.api_module.modules

import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

class ActiveDevicesResponseType : TypeToken<BaseApiResponse<List<ActiveDeviceInfo>>>()
