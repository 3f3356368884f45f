package app.handlers

// Callback that does nothing
internal class NoOpCallback : q0.i0_2 {
    /**
     * Does nothing, for callers that must pass a q0.i0_2.
     */
    override fun a() {
        // No-op implementation
    }
}
