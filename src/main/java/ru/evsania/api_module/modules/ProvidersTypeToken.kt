/*
 * Declares a Gson type token for a List of ProviderInfo, with the same type as
 * ProvidersSaveTypeToken.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.model.ProviderInfo

class ProvidersTypeToken : TypeToken<List<ProviderInfo>>()
