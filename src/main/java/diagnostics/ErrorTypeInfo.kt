package diagnostics

/** The report kind FirebaseDatabaseUtils.sendData takes: the subscription events. */
typealias ErrorTypeInfo = status.SubscriptionEvent
