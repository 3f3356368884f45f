/*
 * Gives Gson the full generic type of a card-list response.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import app.model.BaseApiResponse
import app.model.CardData

/**
 * Subclassing keeps the nested type arguments that erasure would otherwise drop.
 */
class ClientCardsTypeToken : TypeToken<BaseApiResponse<List<CardData>>>()
