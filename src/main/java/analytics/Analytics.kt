package analytics

/**
 * The analytics helper the main model is built with; like [EventLogger] it is MetricsReporter.
 */
typealias Analytics = app.utils2.MetricsReporter
