package helpers

/**
 * The name AuthNavHost's preview gives MainActModel's analytics (declared there as analytics.Analytics).
 */
typealias MainActHelper = analytics.Analytics
