package app.vpn

class RunJobCoroutine(
    private val runnable: Runnable
) {
    suspend fun run() {
        // Runs in the calling coroutine; nothing here suspends.
        runnable.run()
    }
}
