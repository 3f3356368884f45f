package app.cache.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/*
 * The cleaner's switch rows (images, video; music in app.cache.ui.rows) call the app's SwitchRow
 * (app.subscription.ui.SwitchRow: icon, title, checked, description, enabled, onChangeState)
 * under these argument names; both forms hand the same arguments on in the same order.
 */

@Composable
internal fun SwitchRow(
    @DrawableRes imageRes: Int,
    label: String,
    checked: Boolean,
    statusText: String,
    enabled: Boolean,
    onToggleChange: (Boolean) -> Unit
) {
    app.subscription.ui.SwitchRow(imageRes, label, checked, statusText, enabled, onToggleChange)
}
