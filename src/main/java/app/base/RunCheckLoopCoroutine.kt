package app.base

/**
 * The server-state check loop that ResumeObserver starts on resume: runs the activity's loop and
 * returns when it ends (checkLoopActive cleared) or is cancelled.
 */
class RunCheckLoopCoroutine(private val owner: InjectComposeActivity) {
    suspend fun run() {
        owner.runCheckLoop().join()
    }
}
