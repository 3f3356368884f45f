package app.utils2

/**
 * The email screen reports its user actions under this name; they are MetricsReporter's events
 * (AppLogger.log is MetricsReporter.log, a click event).
 */
typealias AppLogger = MetricsReporter
