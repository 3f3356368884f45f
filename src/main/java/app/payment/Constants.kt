package app.payment

/** The SDK's settings for where it runs. */
object Constants {
    /** The SDK's stand (environment) number; 0 until one is chosen. */
    @JvmField
    var environment: Int = 0
}
