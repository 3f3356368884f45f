/*
 * Shows the installed apps as a checklist whose choices are stored through TunnelAppsRepo, with a
 * header control that selects or clears them all at once. On first composition a coroutine loads
 * the installed apps on the IO dispatcher. It merges in the saved isSelected flags by id, or seeds
 * the store when it holds nothing, then fills the shared apps list sorted by name. The connection
 * status from VpnConnectionManager is turned into two flags that gate every tap: a refused tap
 * only reports false through onCheckedChange, while an accepted one reports true, updates apps and
 * writes the changed rows back. Rows change by replacing list elements with copies, so that the
 * state list and the counts derived from it recompose.
 */
package app.cache.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.subscription.HorizontalSpacer
import components.spacerItem
import effects.shimmerEffect
import images.ResourceImage
import app.utils.InstalledAppsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vpn.AppInfo
import modifiers.clickableWithoutRipple
import app.database.repo.TunnelAppsRepo
import ru.nortebex.app.R
import ru.evsania.database_module.AppDatabase
import app.theme.AppColorsLocalProvider
import theme.TitleColor
import app.status.ConnectionStatus
import vpn.VpnConnectionManager

/**
 * onCheckedChange receives true when a tap is accepted and applied, and false when the connection
 * state refuses it; the default ignores both.
 */
@Composable
fun PageTunnelApps(onCheckedChange: (Boolean) -> Unit = {}) {
    val colors = AppColorsLocalProvider.current
    // Состояние для отслеживания загрузки
    val isLoading = remember { mutableStateOf(false) }
    // Set by the loader, and true only when no installed apps were found.
    val allIsSelected = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Single source for both the header control and the rows; elements are replaced rather than
    // changed in place, so the snapshot list sees each change.
    val apps = remember { mutableStateListOf<AppInfo>() }
    // Built once per composition, so the loader and every tap handler write through this one repo
    // instance.
    val certRepo = remember {
        // Получаем экземпляр AppDatabase и репозиторий приложений
        val appDatabase = AppDatabase.getInstance(context)
        mutableStateOf(TunnelAppsRepo(appDatabase.getCertificateDao()))
    }
    val scope = rememberCoroutineScope()

    // Состояние для отслеживания подключения VPN
    var isVpnConnected by remember { mutableStateOf(false) }
    var isJobActive by remember { mutableStateOf(false) }

    // State для отслеживания подключения
    val value = VpnConnectionManager.currentStatus.collectAsState(ConnectionStatus.Unknown)

    // On an empty list both derived values are true, since 0 == 0; with 5 apps of which 2 are
    // selected, both are false.
    val allSelected = remember { derivedStateOf { apps.count { it.isSelected } == apps.size } }
    val noneSelected = remember { derivedStateOf { apps.count { it.isSelected } == 0 } }

    // Отслеживаем изменения статуса подключения
    LaunchedEffect(value.value) {
        // VPN считается подключенным только в статусе Connected
        isVpnConnected = (value.value == ConnectionStatus.Connected)
        // Statuses in this list are settled ones. Any other status, including the Unknown that
        // collectAsState supplies before the flow's first value, marks a process as running, so
        // taps are refused until a listed status arrives.
        val activeStatuses = listOf(
            ConnectionStatus.Idle,
            ConnectionStatus.Disconnect,
            ConnectionStatus.Disconnected,
            ConnectionStatus.Disconnecting,
            ConnectionStatus.NoProcess,
            ConnectionStatus.Connected
        )
        isJobActive = !activeStatuses.contains(value.value)
    }

    // Runs once when the screen enters composition; while it runs, isLoading swaps the header
    // control and the list for shimmer placeholders.
    LaunchedEffect(Unit) {

        withContext(Dispatchers.IO) {
            isLoading.value = true // Устанавливаем состояние загрузки в true

            // The mutable copy lets saved flags be written into its elements before any of them
            // reach the state list.
            val installedApps = InstalledAppsLoader(context).getInstalledApps().toMutableList()

            // With no installed apps the load stops here and apps stays empty, which the header
            // then shows with its check mark because allSelected is true on an empty list.
            allIsSelected.value = installedApps.isEmpty()

            if (allIsSelected.value) {
                isLoading.value = false
                return@withContext
            }

            // The stored rows decide between seeding the table and restoring earlier choices.
            val savedApps = certRepo.value.dao.getAll()

            // Сохраняем установленные приложения в базу данных, если она пуста
            if (savedApps.isEmpty()) {
                // When the store is empty, every installed app is stored with the isSelected value
                // it came with from the loader.
                certRepo.value.insertAll(installedApps.map { it.toEntity() })
            } else {
                // Здесь устанавливаем состояние isSelected для каждого приложения из базы
                savedApps.forEach { savedApp ->
                    val index = installedApps.indexOfFirst { it.id == savedApp.id }
                    // Saved rows whose id matches no installed app are skipped. Installed apps
                    // with no saved row keep their loaded flag and are not written to the store
                    // here.
                    if (index != -1) {
                        installedApps[index].isSelected = savedApp.isSelected
                    }
                }
            }

            if (installedApps.isNotEmpty()) {
                // Sorting after the merge means the order shown depends only on name, not on store
                // or loader order.
                apps.addAll(installedApps.sortedBy { it.name })
            }
        }

        // Cleared after the IO block so the placeholders give way to the list, including when the
        // block returned early.
        isLoading.value = false // Устанавливаем состояние загрузки в false
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .background(colors.surface)
            ) {
                Text(
                    text = stringResource(R.string.block_apps_vpn),
                    modifier = Modifier.padding(16.dp),
                    color = TitleColor,
                    fontSize = 13.sp
                )
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
            ) {
                // While loading, a grey shimmer copy of the control with a fixed label and a blank
                // 20 dp box stands in for it and has no click handler.
                if (isLoading.value) {
                    Box(modifier = Modifier.shimmerEffect()) {
                        Row(modifier = Modifier.background(Color.Gray)) {
                            Text(
                                text = "Выбрать всё",
                                color = Color.Blue,
                                fontSize = 16.sp
                            )
                            HorizontalSpacer(10)
                            Box(modifier = Modifier.size(20.dp))
                        }
                    }
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.clickableWithoutRipple {
                            // Выбор меняется только при отключённом VPN и без активного процесса
                            if (!isVpnConnected && !isJobActive) {
                                // The three branches reduce to this: clear all when every app is
                                // selected, otherwise select all. For example, 2 of 5 selected
                                // becomes 5 of 5, and the next tap makes it 0 of 5; on an empty
                                // list the first branch changes nothing.
                                onCheckedChange(true)
                                if (noneSelected.value) {
                                    for (index in apps.indices) {
                                        apps[index] = apps[index].copy(isSelected = true)
                                    }
                                    scope.launch {
                                        // The whole list is written back after the in-memory
                                        // update, on the composition's scope, which is cancelled
                                        // when the screen leaves composition.
                                        certRepo.value.insertAll(apps.map { it.toEntity() })
                                    }
                                } else if (allSelected.value) {
                                    for (index in apps.indices) {
                                        apps[index] = apps[index].copy(isSelected = false)
                                    }
                                    scope.launch {
                                        certRepo.value.insertAll(apps.map { it.toEntity() })
                                    }
                                } else {
                                    for (index in apps.indices) {
                                        apps[index] = apps[index].copy(isSelected = true)
                                    }
                                    scope.launch {
                                        certRepo.value.insertAll(apps.map { it.toEntity() })
                                    }
                                }
                            } else {
                                // A refused tap leaves the list untouched and only reports false.
                                onCheckedChange(false)
                            }
                        }
                    ) {
                        // Clearing is offered only when the list is non-empty and fully selected;
                        // every other case, an empty list included, offers selecting all.
                        Text(
                            text = if (!noneSelected.value && allSelected.value) {
                                stringResource(R.string.disselect_all)
                            } else {
                                stringResource(R.string.select_all)
                            },
                            color = colors.primary,
                            fontSize = 16.sp
                        )
                        HorizontalSpacer(10)
                        // The check mark follows allSelected alone, and both branches of the inner
                        // Crossfade draw the same blank 20 dp box.
                        Crossfade(targetState = allSelected.value, label = "") { selected ->
                            if (selected) {
                                ResourceImage(
                                    R.drawable.checked_application,
                                    null,
                                    Modifier.size(20.dp)
                                )
                            } else {
                                Crossfade(targetState = noneSelected.value, label = "") { _ ->
                                    Box(modifier = Modifier.size(20.dp))
                                }
                            }
                        }
                        HorizontalSpacer(16)
                    }
                }
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surface)
            ) {
                spacerItem(8)
                if (isLoading.value) {
                    // Twenty fixed shimmer rows stand in for the list until loading ends.
                    items(20) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 56.dp)
                                .shimmerEffect()
                        )
                    }
                } else {
                    // The app id is the item key, so ids must be unique because LazyColumn rejects
                    // duplicate keys. The key also keeps a row in place when its element is
                    // replaced.
                    items(apps, key = { it.id }) { application ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 56.dp)
                                .clickableWithoutRipple {
                                    if (!isVpnConnected && !isJobActive) {
                                        onCheckedChange(true)
                                        // The index is looked up again by id at tap time rather
                                        // than taken from the item position. A missing id makes
                                        // the tap a no-op, after true has already been reported.
                                        val index = apps.indexOfFirst { it.id == application.id }
                                        if (index != -1) {
                                            // Переключаем состояние выбора
                                            val updated = application.copy(isSelected = !application.isSelected)
                                            // Replacing the element, rather than setting
                                            // isSelected on it, is what makes this row, the
                                            // derived counts and the header recompose.
                                            apps[index] = updated
                                            scope.launch {
                                                // Only the toggled app is written, whereas the
                                                // header control writes every row.
                                                certRepo.value.insertAll(listOf(updated.toEntity()))
                                            }
                                        }
                                    } else {
                                        onCheckedChange(false)
                                    }
                                }
                                .padding(horizontal = 16.dp)
                        ) {
                            Text(
                                text = application.name,
                                fontSize = 14.sp,
                                modifier = Modifier.weight(1f)
                            )
                            // Fades between the check image and an empty box of the same 20 dp
                            // size, so the row layout does not shift.
                            Crossfade(targetState = application.isSelected, label = "") { selected ->
                                if (selected) {
                                    ResourceImage(
                                        R.drawable.checked_application,
                                        null,
                                        Modifier.size(20.dp)
                                    )
                                } else {
                                    Box(modifier = Modifier.size(20.dp))
                                }
                            }
                            HorizontalSpacer(16)
                        }
                    }
                }
                // Mirrors the spacerItem(8) at the start of the list.
                spacerItem(8)
            }
        }
    }
}
