/*
 * Holds two composable lambdas that choose the text for a subscription cancel button and its
 * description from an Int kind. The inline comments mark 0 as common, 1 as promo and 2 as free.
 * Both lambdas only pick a string resource, using fixed colours and typography, and hold no state.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.nortebex.app.R

internal object SubscriptionComposables {

    /**
     * Only kind 2 gets the free-subscription label; every other value, including 1 (promo) and 0,
     * shows the general cancel label. Both branches use the same red colour and label style.
     */
    val cancelButtonContent: @Composable (Int) -> Unit =  @Composable {
        if (it == 2) {
            Text(
                text = stringResource(R.string.cancel_free_subscription_button),
                color = androidx.compose.ui.graphics.Color(0xFFD74947),
                style = MaterialTheme.typography.labelLarge,
            )
        } else {
            Text(
                text = stringResource(R.string.cancel_subscription),
                color = androidx.compose.ui.graphics.Color(0xFFD74947),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }

    /**
     * Unlike the button, this lambda gives promo its own text. It centres the description across
     * the full width with 16 dp of horizontal padding.
     */
    val cancelDescriptionContent: @Composable (Int) -> Unit =  @Composable {
        // The when has no else branch, so any kind other than 0, 1 or 2 renders nothing. For
        // example, passing 3 leaves the description area empty instead of failing.
        when (it) {
            1 -> {//promo
                Text(
                    text = stringResource(R.string.promo_tariff_info),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = androidx.compose.ui.graphics.Color(0xFF85858B),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            2 -> {//free
                 Text(
                    text = stringResource(R.string.cancel_free_period_hint),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = androidx.compose.ui.graphics.Color(0xFF85858B),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            0 -> {//common
                 Text(
                    text = stringResource(R.string.cancel_subscription_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = androidx.compose.ui.graphics.Color(0xFF85858B),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

}
