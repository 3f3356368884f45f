package app.utils

import app.vpn.SelectCountryData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import ru.nortebex.app.R

/**
 * The countries the phone sign-in offers (ActivitySelectCountry): res/raw/countries.json maps each
 * region to its calling code; the names are the platform's English and Russian names of the region,
 * and the flag is the region's two letters as regional indicator symbols. Empty once the context
 * is gone.
 */
class CountryListSuspendLambda(private val deviceUtils: DeviceUtils) : suspend (CoroutineScope) -> List<SelectCountryData> {
    override suspend fun invoke(scope: CoroutineScope): List<SelectCountryData> {
        val context = deviceUtils.contextRef.get() ?: return emptyList()
        val json = context.resources.openRawResource(R.raw.countries).bufferedReader().use { it.readText() }
        val codes = JSONObject(json)
        return codes.keys().asSequence().map { region ->
            val locale = Locale("", region)
            SelectCountryData(
                flag = flagOf(region),
                nameEn = locale.getDisplayCountry(Locale.ENGLISH),
                nameRu = locale.getDisplayCountry(Locale("ru")),
                code = codes.getString(region),
                countryFlagCode = region
            )
        }.toList()
    }

    // "RU" -> U+1F1F7 U+1F1FA
    private fun flagOf(region: String): String =
        region.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}
