package utils

/** The app's stored settings under the name the payment model's callers give them (the factories pass SettingUtils). */
typealias LocaleHolder = app.utils.SettingUtils
