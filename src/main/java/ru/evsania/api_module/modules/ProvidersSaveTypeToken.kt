/*
 * Declares a Gson type token for reading or writing a List of ProviderInfo.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.model.ProviderInfo

class ProvidersSaveTypeToken : TypeToken<List<ProviderInfo>>()
