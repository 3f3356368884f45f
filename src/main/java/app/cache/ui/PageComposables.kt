package app.cache.ui

/** The cleaner's button contents by the names its items use. */
internal object PageComposables {
    /** The banner's button text, "Scan" (PageComposableSingletons.scanButtonLambda). */
    val clearButtonContent get() = PageComposableSingletons.scanButtonLambda
}
