/*
 * Names a Gson type token for a response holding a list of FAQ items.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.model.BaseApiResponse
import app.model.FaqItem

class FaqListTypeToken : TypeToken<BaseApiResponse<List<FaqItem>>>()
