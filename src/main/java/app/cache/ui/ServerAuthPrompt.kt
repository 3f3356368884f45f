/*
 * Builds a lazy-list item holding a login button: a full-width pill inset 16 dp on each side and
 * at least 48 dp tall. It holds an aqua-tinted icon, a spacer and the login label. Tapping it runs
 * AuthClickHandler, which shows an alert when StateHolder.failed is true and otherwise opens
 * ActivityAuth. The button background comes from the AppColors passed in, while the icon and text
 * colours come from resources.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscription.rowFillSpacer as addSpacerItem
import app.theme.AppColors
import ru.nortebex.app.R

// Rounded full-width button that opens the login flow
fun ServerAuthPrompt(
    authModel: AppColors,
    context: Context
): @Composable LazyItemScope.() -> Unit = {
    Column {
        // The outer box only takes the full width; the inner box adds the 16 dp horizontal padding
        // that insets the button.
        Box(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The background is drawn with CircleShape, and clickable comes after clip, so the
                // touch ripple stays inside the rounded outline.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .background(authModel.buttonBackground, CircleShape)
                        .clip(CircleShape)
                        .clickable(onClick = AuthClickHandler(context)),
                    contentAlignment = Alignment.Center
                ) {
                    Row {
                        Image(
                            imageVector = m0.a_2.a(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.aqua))
                        )
                        // rowFillSpacer, imported here as addSpacerItem, takes 8 to separate the
                        // icon from the label.
                        addSpacerItem(8)
                        Text(
                            text = stringResource(R.string.login_or_auth),
                            color = colorResource(R.color.aqua)
                        )
                    }
                }
            }
        }
    }
}
