/*
 * Draws one selectable app row with an icon, a display name, a checkbox showing the app's
 * selection and an optional divider below. Selection and name live in remembered state seeded from
 * appInfo and refreshed by an effect when a different appInfo arrives. Tapping the row or the
 * checkbox box calls the same onClick. The checkbox only displays state, so the caller must pass
 * an updated appInfo for the check to change.
 */
package app.tunnel

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import app.utils2.IconLoader
import app.subscription.HorizontalSpacer
import app.vpn.AppInfo
import ru.nortebex.app.R
import app.theme.AppColorsLocalProvider
import app.extensions.clickableAction

@Composable
fun AppInfoBlock(appInfo: AppInfo, z: Boolean = true, onClick: () -> Unit) {
    val itemState = remember { mutableStateOf<Boolean>(appInfo.isSelected) }
    val context = LocalContext.current
    val itemState2 = remember { mutableStateOf<String>(appInfo.name) }
    val appColors = AppColorsLocalProvider.LocalAppColors.current
    // Loaded once with no remember key, so it is not reloaded when appInfo changes; a null result
    // shows the built-in Android icon instead.
    val itemState3 = remember { mutableStateOf(IconLoader.load(context, appInfo.icon, false)) }

    // Keyed on appInfo so both states re-sync for a different appInfo; the initial values above
    // cover the first frame before the effect runs.
    LaunchedEffect(appInfo) {
        itemState.value = appInfo.isSelected
        // When the is_dev resource is true, the id is appended, so name "Mail" with id abc shows
        // "Mail (abc)".
        itemState2.value = if (context.getResources().getBoolean(R.bool.is_dev)) {
            appInfo.name + " (" + appInfo.id + ")"
        } else {
            appInfo.name
        }
    }

    Column {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).clickable { onClick.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalSpacer(16)
            Box(modifier = Modifier.size(40.dp)) {
                if (itemState3.value == null) {
                    Image(
                        imageVector = Icons.Filled.Android,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize()
                    )
                } else {
                    AsyncImage(
                        model = itemState3.value,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize()
                    )
                }
            }
            HorizontalSpacer(8)
            Text(
                itemState2.value,
                modifier = Modifier.weight(1f),
                color = appColors.secondaryText(),
                style = MaterialTheme.typography.bodyLarge
            )
            // The checkbox has onCheckedChange null, so taps on this 20dp box reach onClick
            // through clickableAction.
            Box(modifier = Modifier.size(20.dp).clickableAction { onClick.invoke() }) {
                // Animates between checked and unchecked when the selection state flips.
                Crossfade(targetState = itemState.value, label = "") { checked ->
                    Checkbox(
                        checked = checked,
                        onCheckedChange = null,
                    )
                }
            }
            HorizontalSpacer(16)
        }
        // When z is false, the divider is left out. Its 64dp start inset equals 16 + 40 + 8, the
        // sum of the leading spacer, the icon box and the gap before the name.
        if (z) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().padding(start = 64.dp),
                color = Color(0xFFC6C6C8)
            )
        }
    }
}
