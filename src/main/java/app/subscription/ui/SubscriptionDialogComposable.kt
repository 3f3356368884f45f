/*
 * Passes its captured tint, UserServer state and two callbacks to serverInfoContent. The flags it
 * passes are changedFlags with bit 1 set, sent through c0.m0_2.j, and the changed argument it
 * receives is ignored.
 */
package app.subscription.ui

import app.model.UserServer
import app.theme.AppColors

internal class SubscriptionDialogComposable(
    private val tint: AppColors,
    private val uiState: UserServer,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changedFlags: Int
) : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        serverInfoContent(tint, uiState, onDismiss, onConfirm, composer, c0.m0_2.j(changedFlags or 1))
    }
}
