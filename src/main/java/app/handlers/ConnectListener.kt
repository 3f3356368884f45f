package app.handlers

/** StartSocksCoroutine's name for the settings change that records the last connected server. */
typealias ConnectListener = ApplySettingsLambda
