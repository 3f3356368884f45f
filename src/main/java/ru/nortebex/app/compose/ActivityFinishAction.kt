package ru.nortebex.app.compose

/**
 * Action that finishes the host activity.
 */
class ActivityFinishAction(
    private val activity: ActivityChatNew,
) : () -> Unit {
    override fun invoke() {
        // The screen closes with no save or confirmation step.
        activity.finish()
    }
}
