/*
 * Gson type token for deserializing JSON straight into a ReceiptData object.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import receipt.ReceiptData

internal class ReceiptDataType : TypeToken<ReceiptData>()
