/*
 * Draws a full-width settings row with an icon, a title, an optional trailing description and a
 * switch. The row holds no checked state of its own. Both tapping the row and flipping the switch
 * report the requested value through onChangeState, and the caller must feed the new value back as
 * checked for the switch to move.
 */
package app.subscription.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import components.rowFillSpacer
import ru.nortebex.app.R
import app.theme.AppColorsLocalProvider

@Composable
fun SwitchRow(
    @DrawableRes icon: Int,
    title: String,
    checked: Boolean,
    description: String = "",
    enabled: Boolean = true,
    onChangeState: (Boolean) -> Unit
) {

    val colors = AppColorsLocalProvider.current

    // Used as a minimum height only, so a long title that wraps can make the row taller than 56
    // dp.
    val height = 56.dp

    // A tap on the row sends the inverse of the current value, for example true when checked is
    // false. When enabled is false the tap is swallowed, but the row still stays clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.panelLight())
            .heightIn(min = height)
            .clickable(onClick = { if(enabled) onChangeState(!checked) }),
        verticalAlignment = Alignment.CenterVertically
    ) {

        rowFillSpacer(16.dp)

        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            modifier = Modifier.size(24.dp)
        )

        rowFillSpacer(16.dp)

        // The weight gives the title all the space left over, which pushes the description and the
        // switch to the right edge.
        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge,
            color = colors.primaryText(),
            modifier = Modifier.weight(1f)
        )

        // A description that is empty or only whitespace skips both the text and its 10 dp spacer.
        if (description.isNotBlank()) {

            rowFillSpacer(10.dp)

            Text(
                text = description,
                style = MaterialTheme.typography.labelSmall,
                color = colors.secondaryText()
            )

        }

        rowFillSpacer(10.dp)

        // The switch passes its own new value rather than negating checked. It is disabled through
        // its enabled parameter, matching the guard on the row click.
        Switch(
            checked = checked,
            onCheckedChange = { onChangeState(it) },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedTrackColor = colorResource(id = R.color.aqua)
            )
        )

        rowFillSpacer(24.dp)

    }
}
