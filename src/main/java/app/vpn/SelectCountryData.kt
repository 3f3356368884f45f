/*
 * One selectable country, named by nameRu under the default language and by nameEn otherwise.
 */
package app.vpn

data class SelectCountryData(
    val flag: String,
    val nameEn: String,
    val nameRu: String,
    val code: String,
    val countryFlagCode: String
) {
    fun getLocalizedName(appSettings: AppSettings) = if (appSettings.isDefaultLang()) nameRu else nameEn
}
