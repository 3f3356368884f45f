/*
 * Gson type token naming plain String as the deserialization target.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken

internal class SocksConfigDecryptType : TypeToken<String>()
