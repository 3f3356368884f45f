package app.model2

/**
 * Only the light status bar color is required; the other three overrides may be null.
 */
data class ChangeColors(
    var overrideLightStatusBarColor: Int = 0,
    //override for dark mode
    var overrideDarkStatusBarColor: Int? = null,
    var overrideDarkNavBarColor: Int? = null,
    //override for light mode
    var overrideLightNavBarColor: Int? = null,
)
