package app.handlers

/** The main screen's resume sync (client IP, push token registration, active devices) as ActivityMainOnCreateLifecycle names it. */
internal typealias InitialDataCoroutine = RepeatMethodsOnResumeCoroutine
