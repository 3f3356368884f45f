package flags

import java.util.Locale

/**
 * Where the flag image of a server's country lies: the app's assets, named by the lower-case
 * country code (flags/ru.png). A missing code gives a path that loads nothing.
 */
fun countryUrl(country: String?): String =
    "file:///android_asset/flags/${(country ?: "").trim().lowercase(Locale.ROOT)}.png"

/** countryUrl under the name the server rows (serverInfo) call. */
fun flagImageUrl(country: String?): String = countryUrl(country)
