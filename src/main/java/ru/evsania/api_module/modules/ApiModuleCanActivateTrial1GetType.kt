package ru.evsania.api_module.modules

import app.model.BaseApiResponse
import com.google.gson.reflect.TypeToken

// TypeToken for specific type: TypeToken<BaseApiResponse<Boolean>>()
class ApiModuleCanActivateTrial1GetType : TypeToken<BaseApiResponse<Boolean>>()
