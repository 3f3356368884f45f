package app.utils2

/**
 * The names the screens report AppMetrica events by; MetricsUtils sends them.
 */
object MetricsReporter {
    /** A button press or other user action. */
    @JvmStatic
    fun reportClickEvent(name: String) = MetricsUtils.sendInfoClick(name)

    /** A screen shown, reported as a product details view. */
    @JvmStatic
    fun reportProductDetailsView(name: String) = MetricsUtils.sendInfo(name)

    @JvmStatic
    fun log(name: String) = reportClickEvent(name)

    @JvmStatic
    fun logEvent(name: String) = reportProductDetailsView(name)
}
