package app.push

/** The Play services check that the resume sync hands to PushNotifier's factory. */
typealias ContextProvider = services.GoogleServicesChecker
