/*
 * Renders one VPN server as a clickable list row with a flag image, a localized name, a status
 * line, an optional lock or bolt icon and a protocol-type symbol. The composable seeds its derived
 * values into remembered state from the server at first composition. A LaunchedEffect keyed on the
 * server then recomputes every one of them whenever a different server value arrives, and it also
 * marks the row locked when the account has no auth. The two helpers below produce the icon tint
 * and the status text, and they are called both when seeding and when refreshing.
 */
package app.subscription.ui

import android.content.Context
import j1.*
import o0.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.subscription.rememberProvider
import app.subscription.rowFillSpacer

import app.utils.SettingUtils

import app.vpn.VpnServerData

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import flags.flagImageUrl

import ru.nortebex.app.R

import app.theme.AppColors
import app.theme.AppColorsLocalProvider
import app.theme.AppTheme

/**
 * Draws the row for server and calls onClick when any part of the row is tapped.
 */
@Composable
fun serverInfo(
    server: VpnServerData,
    onClick: () -> Unit
) {
    // The account is read only inside the effect, where a missing auth turns the row into the
    // locked state.
    val account by rememberProvider()
    val context = LocalContext.current
    val localColor = AppColorsLocalProvider.current

    // Remembered without keys, so this value is computed once and changes only when the effect
    // below reassigns it.
    val status = remember {
        mutableStateOf(
            serverStatusText(context, server)
        )
    }

    // is_default_lang selects nameRu, otherwise nameEn, and a null name becomes an empty string.
    // The settings are read here and again in the effect.
    var description by remember {
        mutableStateOf(
            (if (SettingUtils(context).readSettings().is_default_lang) server.nameRu else server.nameEn) ?: ""
        )
    }

    // SvgDecoder is set so that the flag resource at this URL is decoded as SVG.
    val imageRequest = remember {
        mutableStateOf(
            ImageRequest.Builder(context).apply {
                data(flagImageUrl(server.country))
                decoderFactory(SvgDecoder.Factory())
            }.build()
        )
    }

    // At first composition this reflects only whether the config data is empty; the account check
    // is applied once the effect runs.
    val isEmptyConfig = remember {
        mutableStateOf(server.getConfigData().isEmpty())
    }

    // Online servers draw at full opacity and offline ones at 0.5, which is applied to the flag
    // and to both text colors.
    val alphaElements = remember {
        mutableFloatStateOf(if (server.isOnline) 1.0f else 0.5f)
    }

    // statusColorFilter reads isEmptyConfig once per call, so the filter does not follow later
    // changes until it is rebuilt.
    val colorFilter = remember {
        mutableStateOf(
            statusColorFilter(localColor, isEmptyConfig)
        )
    }

    // обновим минимальные данные
    LaunchedEffect(server) {
        // The row is locked if the config is empty, or if a config exists but the account has no
        // auth. For example, a server with config data and a signed-out account ends with true.
        isEmptyConfig.value = server.getConfigData().isEmpty()
        if (!isEmptyConfig.value) {
            if (!account.hasAuth()) {
                isEmptyConfig.value = true
            }
        }
        // The remaining values are rebuilt from the new server in the same way as their initial
        // seeds.
        alphaElements.floatValue = if (server.isOnline) 1.0f else 0.5f
        status.value = serverStatusText(context, server)
        description =
            (if (SettingUtils(context).readSettings().is_default_lang) server.nameRu else server.nameEn) ?: ""
        imageRequest.value = ImageRequest.Builder(context).apply {
            data(flagImageUrl(server.country))
            decoderFactory(SvgDecoder.Factory())
        }.build()
        // This must come after the lock checks above; otherwise the tint would be based on the
        // stale lock value.
        colorFilter.value = statusColorFilter(localColor, isEmptyConfig)
    }

    // The row is at least 48dp tall and vertically centers its children.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        rowFillSpacer(paddingHorizontalDp = 16)
        AsyncImage(
            model = imageRequest.value,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp)),
            alpha = alphaElements.floatValue,
        )
        rowFillSpacer(paddingHorizontalDp = 16)
        // weight(1f) lets the text column take the remaining width, which pushes the icon and the
        // symbol to the end of the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = description,
                color = localColor.textPrimary().copy(alphaElements.floatValue),
                style = MaterialTheme.typography.j
            )
            Text(
                text = status.value,
                color = localColor.textSecondary().copy(alphaElements.floatValue),
                style = MaterialTheme.typography.j
            )
        }
        rowFillSpacer(paddingHorizontalDp = 16)
        when {
            // An icon appears only for locked or fast servers, and the lock wins when both are
            // true. A fast server with no auth therefore shows the lock.
            isEmptyConfig.value || server.isFast -> {
                val icon = when {
                    isEmptyConfig.value -> {
                        painterResource(id = R.drawable.baseline_lock_24)
                    }
                    else -> {
                        painterResource(id = R.drawable.bolt)
                    }
                }
                val alpha = when {
                    isEmptyConfig.value || server.isFast -> {
                        1f
                    }
                    else -> {
                        .5f
                    }
                }
                // The SrcIn filter recolors the icon's opaque pixels with the status color chosen
                // by statusColorFilter.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    alpha = alpha,
                    colorFilter = colorFilter.value
                )
            }
        }
        rowFillSpacer(paddingHorizontalDp = 8)
        Box(
            modifier = Modifier
                .size(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // A type of 2 shows the socks symbol, and any other value shows the VPN symbol.
            val vpnSym = when (server.getVpnType()) {
                2 -> {
                    stringResource(R.string.socks_sym)
                }
                else -> {
                    stringResource(id = R.string.vpn_sym)
                }
            }
            Text(
                text = vpnSym,
                color = localColor.textPrimary(),
                style = MaterialTheme.typography.g
            )
        }
        rowFillSpacer(paddingHorizontalDp = 16)
    }
}

/**
 * Returns an SrcIn tint that uses the protect color when locked and AppTheme.statusService
 * otherwise. In dark theme, Color.e takes the place of AppTheme.statusProtect for the locked case.
 */
fun statusColorFilter(
    appColors: AppColors,
    isEmptyConfig: MutableState<Boolean>,
): BlendModeColorFilter {
    return when {
        appColors.isDarkTheme() -> {
            val colorStatusProtect = Color.e
            val colorStatusService = AppTheme.statusService
            val colorFilter = when {
                isEmptyConfig.value -> {
                    BlendModeColorFilter(
                        colorStatusProtect,
                        BlendMode.SrcIn
                    )
                }
                else -> {
                    BlendModeColorFilter(colorStatusService, BlendMode.SrcIn)
                }
            }
            colorFilter
        }
        else -> {
            when {
                !isEmptyConfig.value -> {
                    val colorFilter = BlendModeColorFilter(
                        AppTheme.statusService,
                        BlendMode.SrcIn
                    )
                    colorFilter
                }
                else -> BlendModeColorFilter(
                    AppTheme.statusProtect,
                    BlendMode.SrcIn
                )
            }
        }
    }
}

/**
 * Builds the status line from the server. Offline takes precedence over slow, and a protocol label
 * is appended in every case.
 */
fun serverStatusText(
    context: Context,
    server: VpnServerData
): String {
    val statusServer = when {
        !server.isOnline -> {
            context.getString(R.string.offline_server)
        }
        server.isSlow -> {
            context.getString(R.string.slow_server)
        }
        else -> {
            ""
        }
    }
    // The comma is added only when a status word exists. For example, an online, slow TCP server
    // yields "slow, TCP", while an online UDP server that is not slow yields only the UDP label.
    val str = statusServer + when {
        statusServer.isNotBlank() -> ", "
        else -> ""
    } + when {
        server.isTcp -> {
            context.getString(R.string.protocol_tcp)
        }
        else -> {
            context.getString(R.string.protocol_udp)
        }
    }
    return str
}
