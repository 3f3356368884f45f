/*
 * Gson type token for deserializing a list of ServerDataNoAuth items.
 */
package ru.evsania.api_module.modules

import app.model.ServerDataNoAuth
import com.google.gson.reflect.TypeToken

internal class ApiModuleGetVpnListNoAuthDecrypt : TypeToken<List<ServerDataNoAuth>>()
