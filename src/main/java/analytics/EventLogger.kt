package analytics

/**
 * The screens report their events under this name; they are MetricsReporter's (log is a click
 * event, logEvent a screen view).
 */
typealias EventLogger = app.utils2.MetricsReporter
