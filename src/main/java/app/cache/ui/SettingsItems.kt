/*
 * Renders the settings block of a lazy list: three ProfileItem rows (settings, tunneling, my
 * servers) separated by dividers inside one padded full-width column. Each row's click goes to a
 * separate action object, and the tunneling and my-servers actions get their own result launchers.
 * The tunneling row reads both count states, so it recomposes when either changes.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import ru.nortebex.app.R

internal class SettingsItems(
    private val appColors: AppColors,
    private val context: Context,
    private val serverCount: State<Int>,
    private val allServerCount: State<Int>,
    private val allServersLauncher: ActivityResultLauncher<Intent>,
    private val myServersLauncher: ActivityResultLauncher<Intent>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f)
                .background(color = appColors.background, shape = RectangleShape)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The settings row sets no subtitle or loading flag.
            ProfileItem(
                title = stringResource(R.string.settings),
                onSelected = OpenSettingsAction(context = context)
            )
            // The same color literal appears on the second divider, so both must change together
            // to stay alike.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1.0f), color = Color(4291478736)
            )
            // The subtitle formats serverCount and then allServerCount into access_device_count,
            // for example 3 and 10. It is built even when a count is -1, with isLoading set at the
            // same time; with 3 and -1, the row shows loading.
            ProfileItem(
                title = stringResource(R.string.tunneling),
                subtitle = stringResource(
                    R.string.access_device_count,
                    serverCount.value, allServerCount.value
                ),
                // A count of -1 means it is not known yet
                isLoading = allServerCount.value == -1 || serverCount.value == -1,
                onSelected = OpenTunnelConfigAction(
                    context = context,
                    launcher = allServersLauncher
                )
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1.0f), color = Color(4291478736)
            )
            // myServersLauncher is used only here, kept apart from allServersLauncher, which goes
            // to the tunneling row.
            ProfileItem(
                title = stringResource(R.string.my_servers),
                onSelected = OpenMyServers(
                    context = context,
                    launcher = myServersLauncher
                )
            )
        }
    }
}
