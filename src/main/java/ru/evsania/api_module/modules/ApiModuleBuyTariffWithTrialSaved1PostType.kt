package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

// TypeToken for specific type: TypeToken<BaseApiResponse<String>>()
class ApiModuleBuyTariffWithTrialSaved1PostType : TypeToken<BaseApiResponse<String>>()
