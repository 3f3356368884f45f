package app.auth

/** The Play services check as the push code (PushUtils) names it. */
typealias AuthUtils = services.GoogleServicesChecker
