package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.SubscriptionStatus
import app.model.UserServer
import app.model.UserSubscriptionInfo
import app.subscription.rememberUserPreferences
import app.theme.AppColors
import app.vpn.AppSettings
import app.vpn.ConfigInfo
import app.vpn.VpnServerData
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityAllServers
import ru.nortebex.app.activities.ActivityMyServerInfo
import ru.nortebex.app.models.MyServerModel

// The sections of the Connection tab (PageServers), each one LazyColumn item.

/**
 * The connection block (MainContent): status, rings and the selected server's card; a tap on the
 * card or on the round button in the middle starts the connection with the selected server.
 */
@Composable
fun ConnectCard(onConnect: () -> Unit) {
    app.subscription.MainContent(onClick = onConnect)
}

/**
 * The recommended servers (the model's locations); a click hands the server, with the stored
 * user's credentials, to onClick.
 */
@Composable
fun LocationsSection(
    locations: List<VpnServerData>,
    connected: Boolean,
    colors: AppColors,
    onClick: (ConfigInfo) -> Unit
) {
    val preferences = rememberUserPreferences()
    Column(Modifier.fillMaxWidth().background(colors.background)) {
        if (locations.isNotEmpty()) {
            SectionTitle(stringResource(R.string.server_fastest_connection), colors)
        }
        locations.forEach { server ->
            ServerRow(server.nameEn ?: "", server.country ?: "", colors) {
                onClick(server.toServerItem(preferences.readSettings()))
            }
        }
    }
}

/**
 * The subscription block: for a signed-in user with an active subscription its status and end
 * date, with an expired one (or an invalid TTL) the expired notice; otherwise the cheapest plan
 * and the button that opens the paywall.
 */
@Composable
fun SubscriptionSection(
    ttlInvalid: Boolean,
    subscriptions: List<UserSubscriptionInfo>,
    colors: AppColors,
    minPrice: Int,
    userInfo: AppSettings,
    onBuy: () -> Unit
) {
    val current = subscriptions.maxByOrNull { it.expiresAt }
    Column(Modifier.fillMaxWidth().background(colors.background)) {
        SectionTitle(stringResource(R.string.subscribe_title), colors)
        if (userInfo.isAuthorized && current != null && !ttlInvalid && current.status != SubscriptionStatus.Canceled) {
            ServerRow(stringResource(R.string.subscribe_type_active), current.formattedDateEnd, colors) {}
        } else {
            if (ttlInvalid) {
                ServerRow(stringResource(R.string.subscribe_expired), stringResource(R.string.subscribe_expired_subtitle), colors) {}
            }
            val label = if (minPrice > 0) {
                stringResource(R.string.select_tariff) + " · " + stringResource(R.string.price, minPrice.toString())
            } else {
                stringResource(R.string.select_tariff)
            }
            PillButton(label, colors, onBuy)
        }
    }
}

@Composable
fun ServersHeader(colors: AppColors) {
    SectionTitle(stringResource(R.string.servers_title), colors)
}

/** The server list; a click hands the server to onClick. */
@Composable
fun ServersSection(colors: AppColors, servers: List<VpnServerData>, onClick: (VpnServerData) -> Unit) {
    Column(Modifier.fillMaxWidth().background(colors.background)) {
        servers.forEach { server ->
            ServerRow(server.nameEn ?: "", server.country ?: "", colors) { onClick(server) }
        }
    }
}

/** Opens the full server list; the chosen server comes back through launcher. */
@Composable
fun ChooseServerButton(
    colors: AppColors,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    PillButton(stringResource(R.string.all_servers), colors) {
        launcher.launch(Intent(context, ActivityAllServers::class.java))
    }
}

@Composable
fun MyServersHeader(colors: AppColors) {
    SectionTitle(stringResource(R.string.my_servers), colors)
}

/**
 * The servers the user added: a click connects through onClick, the row's info opens the server's
 * screen through launcher (its RESULT_OK connects).
 */
@Composable
fun MyServersSection(
    colors: AppColors,
    myServers: List<UserServer>,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    model: MyServerModel,
    onClick: (UserServer) -> Unit
) {
    Column(Modifier.fillMaxWidth().background(colors.background)) {
        myServers.forEach { server ->
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f).clickable { onClick(server) }.padding(vertical = 8.dp)) {
                    Text(server.name, color = colors.text, style = MaterialTheme.typography.bodyLarge)
                }
                Text(
                    text = "ⓘ",
                    color = colors.accent,
                    modifier = Modifier
                        .clickable {
                            val intent = Intent(context, ActivityMyServerInfo::class.java)
                            intent.putExtra("SERVER_INFO", server)
                            launcher.launch(intent)
                        }
                        .padding(8.dp)
                )
            }
        }
    }
}

/** Opens the add-server screen; the new server comes back through launcher. */
@Composable
fun AddMyServerButton(
    colors: AppColors,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    PillButton(stringResource(R.string.server_add), colors) {
        launcher.launch(Intent().setClassName(context, "ru.nortebex.app.activities.ActivityAddServer"))
    }
}

@Composable
private fun SectionTitle(text: String, colors: AppColors) {
    Text(
        text = text,
        color = colors.text,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

@Composable
private fun ServerRow(title: String, subtitle: String, colors: AppColors, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colors.surface)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(title, color = colors.text, style = MaterialTheme.typography.bodyLarge)
        if (subtitle.isNotEmpty()) {
            Text(subtitle, color = colors.secondaryText, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun PillButton(text: String, colors: AppColors, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .heightIn(min = 48.dp)
            .clip(CircleShape)
            .background(colors.accent)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = colors.background, style = MaterialTheme.typography.titleSmall)
    }
}
