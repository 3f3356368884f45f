/*
 * Gson TypeToken subclass fixed to Any, giving a reusable type object.
 */
package ru.nortebex.app.extensions

import com.google.gson.reflect.TypeToken

class JsonTypeToken : TypeToken<Any>()
