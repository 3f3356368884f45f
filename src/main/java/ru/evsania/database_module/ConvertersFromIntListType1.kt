/*
 * Gson type token capturing a nullable List<CommonId> for deserialization.
 */
package ru.evsania.database_module

import com.google.gson.reflect.TypeToken
import app.dto.CommonId

class ConvertersFromIntListType1 : TypeToken<List<CommonId>?>()
