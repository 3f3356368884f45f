/*
 * Wraps the RemoteConfigCommon type so Gson can deserialize JSON into it.
 */
package ru.nortebex.app.models

import com.google.gson.reflect.TypeToken
import app.model2.RemoteConfigCommon

class HandleItemsTypeToken : TypeToken<RemoteConfigCommon>()
