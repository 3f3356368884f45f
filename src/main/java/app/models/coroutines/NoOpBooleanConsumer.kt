package app.models.coroutines

/**
 * Singleton no-op handler for a boolean value.
 */
object NoOpBooleanConsumer : (Boolean) -> Unit {
    /**
     * Accepts the specified boolean value without processing it.
     *
     * @param bool the boolean input argument
     */
    override fun invoke(bool: Boolean) {
        // intentionally empty
    }
}
