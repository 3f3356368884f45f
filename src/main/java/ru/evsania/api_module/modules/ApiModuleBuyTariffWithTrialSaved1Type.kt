package ru.evsania.api_module.modules

import app.payment.model.PayTrialSaved
import com.google.gson.reflect.TypeToken

// TypeToken for specific type: TypeToken<PayTrialSaved>()
class ApiModuleBuyTariffWithTrialSaved1Type : TypeToken<PayTrialSaved>()
