/*
 * Same token shape, but it also allows null CommonId elements.
 */
package ru.evsania.database_module

import com.google.gson.reflect.TypeToken
import app.dto.CommonId

class ConvertersToIntListType1 : TypeToken<List<CommonId?>?>()
