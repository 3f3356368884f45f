package app.subscription.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColors
import lowered.composed
import ru.nortebex.app.R

/**
 * The lowest monthly price of the plans, as the tariff items show it above their buttons
 * (lowered form: the price, the composer and the changed flags).
 */
object CounterView {
    @JvmStatic
    fun show(count: Int, composer: Composer, changed: Int) {
        composed(composer) {
            Text(
                text = stringResource(R.string.month_price_paywall, count.toString()),
                color = LocalAppColors.current.text,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
