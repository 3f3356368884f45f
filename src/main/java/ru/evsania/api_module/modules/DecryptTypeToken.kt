/*
 * Gson type token for decoding JSON into an untyped Any value.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken

class DecryptTypeToken : TypeToken<Any>()
