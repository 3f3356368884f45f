package ru.nortebex.app.activities

import app.model.BaseApiResponse
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.JsonRpcModule

// The names ActivityMainOnCreateCollector gives to the GetMaxAllowedDevices answer and to the
// module that keeps the device limits.

/** The free users' device limit in a GetMaxAllowedDevices answer: its data, -1 when none came. */
internal val BaseApiResponse<Int>.promoCount: Int
    get() = data ?: -1

/** GetMaxAllowedDevices answers with the count only, so no daily price comes with it. */
internal val BaseApiResponse<Int>.dailyPrice: Double?
    get() = null

internal fun ApiModule.getJsonRpcModule(): JsonRpcModule = JsonRpcModule(preferences)
