package app.auth

// No-op action passed as the overlay's click handler.
object UnitFunction0 : Function0<Unit> {
    /**
     * Empty body, so invoking it has no effect and only returns Unit.
     */
    override fun invoke() {}
}
