package app.handlers

import ru.nortebex.app.activities.ActivityPaywall

/**
 * OK on the paywall's error dialog: the message shown is cleared, so the dialog is not shown again
 * when the screen observes the model anew (after a rotation, for example).
 */
class ErrorDialogCallback(private val paywall: ActivityPaywall) : () -> Unit {
    override fun invoke() {
        paywall.subscriptionViewModel.titleLiveData.value = ""
    }
}
