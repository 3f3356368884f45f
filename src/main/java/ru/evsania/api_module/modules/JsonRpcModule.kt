package ru.evsania.api_module.modules

import app.utils.SettingUtils

/**
 * Keeps the device limits that the main screen takes from SubscribeClients/GetMaxAllowedDevices at
 * its start (ActivityMainOnCreateCollector).
 */
class JsonRpcModule(private val settings: SettingUtils) {
    /**
     * The free users' device count becomes the settings' maxDevicesCount, the limit that a
     * subscription without its own count falls back to. A count below 1 keeps the stored one, as the
     * sign-in's device check does.
     */
    fun setMaxDevices(count: Int) {
        if (count >= 1) settings.applySettings { maxDevicesCount = count }
    }

    /** The price of a day's use, kept for this run when an answer gives one. */
    fun setDailyUsePriceDefault(price: Double?) {
        if (price != null) dailyUsePrice = price
    }

    companion object {
        @Volatile
        var dailyUsePrice: Double? = null
    }
}
