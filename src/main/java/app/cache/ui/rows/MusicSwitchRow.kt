package app.cache.ui.rows

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/**
 * The music row's form of the cleaner's SwitchRow (app.cache.ui.SwitchRow has the same types under
 * other argument names): the arguments go to app.subscription.ui.SwitchRow in the same order.
 */
@Composable
fun SwitchRow(
    @DrawableRes iconRes: Int,
    title: String,
    checked: Boolean,
    subtitle: String,
    loading: Boolean,
    onChanged: (Boolean) -> Unit
) {
    app.subscription.ui.SwitchRow(iconRes, title, checked, subtitle, loading, onChanged)
}
