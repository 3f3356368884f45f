package app.cache.ui

import app.utils.SettingUtils
import app.vpn.AppSettings
import ru.nortebex.app.R
import utils.getSettingsStore

// The settings' members by the names the Profile tab's header load and clicks call them.

/** The settings the click handlers check (the value of `val user by settings`). */
internal fun currentAccount(settings: SettingUtils): AppSettings = getSettingsStore(settings)

internal fun AppSettings.isAuthorized(): Boolean = hasAuth()

// AppSettings' fields by their short names in the header's load: a userEmail, c authType, d userPhone.
internal val AppSettings.a: String get() = userEmail
internal val AppSettings.c: Int get() = authType
internal val AppSettings.d: String get() = userPhone

/** The sign-in provider's title for the header's second line; null when there is none to name. */
internal fun AppSettings.b(): Int? = when (authType) {
    2 -> R.string.registration_google
    3 -> R.string.registration_yandex
    4 -> R.string.registration_vk
    else -> null
}

/** The header icon for a sign-in without a provider icon: the email or the phone picture. */
internal fun AppSettings.a(): Int? = when {
    userEmail.isNotBlank() -> R.drawable.email_auth_profile
    userPhone.isNotBlank() -> R.drawable.phone_auth_profile
    else -> null
}
