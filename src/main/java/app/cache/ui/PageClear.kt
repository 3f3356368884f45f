package app.cache.ui

import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.device.StateHolder
import app.theme.LocalAppColors
import app.utils.NotificationsUtils
import app.utils.PermissionChecker
import app.utils.SettingUtils
import app.utils.WorkProgressMapper
import app.utils.WorkScheduler
import app.utils.readScanData
import app.utils.saveScan
import kotlinx.coroutines.launch
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.ScanCache
import scan.AllScanData
import storage.DocumentTreeAccess
import java.text.DateFormat
import java.util.Date

/**
 * The Clearing tab: the header with the scan's progress, the last cleanup, the scan/clear button
 * with its banner, and the images, video and music switches. The switches start from the settings
 * and are written back to them, where the scan reads them; the page follows the scan work's
 * progress and shows the saved scan.
 */
@Composable
fun PageClear() {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val settingUtils = remember { SettingUtils(context) }
    val apiModule = remember { ApiModule(context) }
    val scanCache = remember { ScanCache(context) }
    val permissionChecker = remember { PermissionChecker(context) }
    val notificationsUtils = remember { NotificationsUtils(context) }
    val workScheduler = remember { WorkScheduler(context) }
    val settings = remember { settingUtils.readSettings() }

    val images = remember { mutableStateOf(settings.checkImages) }
    val video = remember { mutableStateOf(settings.checkVideos) }
    val music = remember { mutableStateOf(settings.checkMusic) }
    val cache = remember { mutableStateOf(settings.checkCache) }
    val all = remember { mutableStateOf(settings.checkImages && settings.checkVideos && settings.checkMusic && settings.checkCache) }
    val isClearing = StateHolder.loading.observeAsState(false)

    val scanResult = remember { mutableStateOf<AllScanData?>(null) }
    val isScanning = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val showRationale = remember { mutableStateOf(false) }
    val permissionGranted = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(false) }
    val hasPages = remember { mutableStateOf(false) }
    val scanLabel = remember { mutableStateOf("") }
    val counter = remember { mutableIntStateOf(-1) }
    val imagesSize = remember { mutableStateOf("") }
    val videoSize = remember { mutableStateOf("") }
    val musicSize = remember { mutableStateOf("") }
    val lastClearData = remember { mutableStateOf("") }

    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        // The media items are deleted once the user confirms: only then is the scan forgotten.
        if (result.resultCode == Activity.RESULT_OK) scope.launch {
            saveScan(null, scanCache)
            scanResult.value = null
            settingUtils.applySettings { lastClearDate = System.currentTimeMillis() }
        }
    }
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    val notificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    val storageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
    val intentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The folder tree picked for the Android 10 scan.
        val tree = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && tree != null) {
            context.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            DocumentTreeAccess.treeUri = tree
        }
    }

    LaunchedEffect(Unit) {
        scanResult.value = readScanData(scanCache)
    }

    LaunchedEffect(images.value, video.value, music.value, cache.value) {
        settingUtils.applySettings {
            checkImages = images.value
            checkVideos = video.value
            checkMusic = music.value
            checkCache = cache.value
        }
    }

    LaunchedEffect(scanResult.value) {
        val result = scanResult.value
        imagesSize.value = if (result == null) "" else Formatter.formatShortFileSize(context, result.images.memorySize)
        videoSize.value = if (result == null) "" else Formatter.formatShortFileSize(context, result.video.memorySize)
        musicSize.value = if (result == null) "" else Formatter.formatShortFileSize(context, result.music.memorySize)
        val lastClear = settingUtils.readSettings().lastClearDate
        lastClearData.value = if (lastClear > 0) DateFormat.getDateInstance().format(Date(lastClear)) else ""
    }

    // The scan work's progress drives the header's counter; at 99 % the saved scan is read.
    DisposableEffect(lifecycleOwner) {
        val progress = WorkProgressMapper(ClearCounterCallback(scope, apiModule, scanResult, counter))
        val workInfos = workScheduler.getWorkManager().getWorkInfosForUniqueWorkLiveData(SCAN_WORK_NAME)
        val observer = Observer<List<WorkInfo>> { progress(it) }
        workInfos.observe(lifecycleOwner, observer)
        val counterDisposable = CounterDisposable(counter)
        onDispose {
            workInfos.removeObserver(observer)
            counterDisposable.dispose()
        }
    }

    LazyColumn(Modifier.fillMaxSize().background(colors.background)) {
        item { ClearableInputItem(counter, scanLabel).invoke(this, currentComposer, 0) }
        item {
            AnimatedVisibility(visible = lastClearData.value.isNotBlank()) { LastClearDataBanner(lastClearData)(this) }
        }
        item {
            ScanButtonItem(
                context, deleteLauncher, settingsLauncher, notificationLauncher, storageLauncher,
                intentLauncher, scanResult, isScanning, showDialog, showRationale, permissionGranted,
                isEnabled, hasPages, scanLabel, isClearing, scope, scanCache, notificationsUtils,
                permissionChecker, settingUtils, workScheduler
            ).invoke(this, currentComposer, 0)
        }
        item { ClearImagesItem(images, isClearing, imagesSize, video, music, cache, all)(this) }
        item { ClearVideoItem(video, isClearing, videoSize, images, music, cache, all)(this) }
        item { ClearMusicItem(music, isClearing, musicSize, images, video, cache, all)(this) }
    }
}
