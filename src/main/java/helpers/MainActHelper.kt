package helpers

/**
 * The name AuthNavHost's preview gives MainActModel's analytics (declared there as analytics.Analytics).
 */
typealias MainActHelper = analytics.Analytics

/** The analytics helper as AuthNavHost's preview builds it for a context: the one reporter object. */
@Suppress("UNUSED_PARAMETER")
fun MainActHelper(context: android.content.Context): MainActHelper = app.utils2.MetricsReporter
