/*
 * Draws the expired-subscription notice. A coloured strip holds a round icon, a title and
 * subtitle, and a tappable link that passes the context and the subscription list state to
 * ShowSubscribeVariantsAction. All spacing is fixed. The link row is shifted left by the same
 * width as the icon block so it lines up with the text, and a 32 gap below the strip stays outside
 * the background.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icons.ExpiredIcon
import app.model.UserSubscriptionInfo
import modifiers.tappable
import ru.nortebex.app.R
import app.subscription.columnFillSpacer
import app.subscription.rowFillSpacer
import app.theme.AppColors

/**
 * Блок просроченной подписки.
 */
class SubscriptionExpiredPanel(
    private val colors: AppColors,
    private val context: Context,
    private val items: State<List<UserSubscriptionInfo>>
) {


    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The outer column exists so the trailing gap can sit below the coloured block rather than
        // inside it.
        Column {
            // The background comes from the supplied palette, so it follows whatever colors object
            // the panel was built with.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.getBackground())
            ) {
                columnFillSpacer(12)

                Row {
                    rowFillSpacer(16)
                    // A 40 dp circle with a fixed fill centres a 24 dp white-tinted icon, which
                    // leaves 8 dp of ring on each side.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(Color(0xFFD74947), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            imageVector = ExpiredIcon,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                    rowFillSpacer(16)

                    // Weight 1 gives both texts whatever width remains after the fixed spacers and
                    // icon, so long strings wrap instead of pushing the right spacer out.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = stringResource(R.string.subscribe_expired),
                            color = colors.getBlack(),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = stringResource(R.string.subscribe_expired_subtitle),
                            color = colors.getBlack(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    rowFillSpacer(16)
                }

                columnFillSpacer(8)

                Row(modifier = Modifier.fillMaxWidth()) {
                    // 72 equals the 16 spacer, 40 icon and 16 spacer of the row above, so the link
                    // starts directly under the title.
                    rowFillSpacer(72)
                    // A new ShowSubscribeVariantsAction is built on every recomposition and
                    // receives the State object itself, not a copy of the list.
                    Text(
                        text = stringResource(R.string.show_subscribe_variants),
                        color = colorResource(R.color.aqua),
                        modifier = Modifier.tappable(ShowSubscribeVariantsAction(context, items)),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                columnFillSpacer(12)
            }

            columnFillSpacer(32)
        }
    }
}
