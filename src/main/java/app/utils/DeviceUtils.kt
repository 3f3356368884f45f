/*
 * Answers questions about the device and its packages: whether a package is installed, a
 * title-cased device name, and an app label resolved in the language saved in the app settings.
 * Each instance holds its context only weakly, so methods that need it fall back to a default once
 * it is gone and no context is passed in. The companion holds state shared by all instances: the
 * cached device name, a fixed list of package names, and refresh, which forwards to Compat. Compat
 * holds stateless helpers for capitalization, an Android 11 version check and the quick-settings
 * tile request.
 */
package app.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.service.quicksettings.TileService
import app.logging.ErrorLogger
import app.logging.Loggable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.api_module.utils.LocalizedContext
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Вспомогательй класс для получения информации об устройстве пользователя
 *
 * @param context - контекст приложения
 * @property fullName - полное название устройства
 * @property ignoredPackages - список игнорируемых пакетов
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class DeviceUtils(context: Context) : Loggable {

    companion object {

        /**
         * Shared by every instance and written only by getDeviceFullName, so once a non-blank name
         * is stored, later calls on any instance return it without reading Build again.
         */
        private var fullName: String? = null

        @Volatile
        var cachedName: String? = null

        /** After a VPN state change: the quick-settings tile asks for the new state. */
        @JvmStatic
        fun refresh(context: Context) = Compat.requestQuickSettingsTile(context)

        // Список игнорируемых пакетов
        val ignoredPackages: List<String> = listOf(
            "com.android.settings", "ru.evsania.app", "ru.evsania.app.ya", "ru.evsania.app.support",
            "com.coloros.onekeylockscreen", "com.coloros.soundrecorder", "com.coloros.calculator",
            "com.coloros.compass2", "com.coloros.alarmclock", "com.coloros.filemanager",
            "com.android.stk", "ru.nortebex.app", "ru.nortebex.app.ya", "ru.nortebex.app.support",
            "ru.nortebex.app.tech", "com.sec.android.gallery3d", "com.samsung.android.app.contacts",
            "com.samsung.android.calendar", "com.samsung.android.dialer", "com.sec.android.app.camera",
            "com.samsung.android.app.routines", "com.sec.android.app.popupcalculator", "com.sec.android.app.clockpackage",
            "com.samsung.android.app.notes", "com.sec.android.app.voicenote", "com.google.android.apps.messaging",
            "com.samsung.android.messaging", "com.google.android.inputmethod.latin", "com.samsung.android.arzone",
            "com.sec.android.app.myfiles", "com.huawei.calculator", "com.huawei.android.thememanager", "com.huawei.photos",
            "com.huawei.notepad", "com.huawei.music", "com.huawei.hwsearch", "com.huawei.himovie.overseas", "com.huawei.deskclock",
            "com.huawei.contacts", "com.huawei.camera", "com.huawei.android.FMRadio", "com.android.mms", "com.huawei.HwMultiScreenShot",
            "com.huawei.android.hwouc", "com.huawei.calculator", "com.huawei.compass", "com.huawei.soundrecorder", "com.huawei.systemmanager",
            "com.android.documentsui", "com.hicloud.android.clone", "com.huawei.filemanager", "com.huawei.calendar",
            "com.huawei.ohos.inputmethod", "com.huawei.videoeditor", "com.xiaomi.calendar", "com.miui.gallery", "com.miui.videoplayer",
            "com.android.soundrecorder", "com.miui.notes", "com.miui.calculator", "com.android.camera", "com.mi.globalminusscreen",
            "com.mi.android.globalFileexplorer", "com.xiaomi.scanner", "com.miui.miservice", "com.google.android.apps.messaging",
            "com.google.android.dialer", "com.android.thememanager", "com.android.deskclock"
        )
    }

    // Ссылка на контекст приложения
    internal val contextRef = WeakReference(context)

    // Методы

    /**
     * Проверяет, установлено ли приложение с заданным пакетом или нет
     *
     * @param packageName пакет для проверки идентификатора
     * @return true, если приложение установлено, иначе false
     */
    fun isPackageInstalled(context: Context? = null, packageName: String): Boolean {
        // A context passed by the caller takes priority over the weak reference. If neither is
        // available, the answer is false rather than an exception.
        val ctx = context ?: contextRef.get() ?: return false

        return try {
            // Flags 0 requests only basic package info. Reaching the next line means the package
            // manager knows the name, and an unknown name ends in the catch.
            ctx.packageManager.getPackageInfo(packageName, 0)

            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Получает полное название устройства
     *
     * @return полное название устройства
     */
    suspend fun getDeviceFullName(): String {
        // A null or blank cached value counts as absent, so only a non-blank name skips the
        // lookup.
        val knownName = fullName ?: ""
        if (knownName.isNotBlank()) return knownName

        val deviceName = withContext(Dispatchers.IO) {
            val manufacturer = Build.MANUFACTURER.trim().lowercase()
            val model = Build.MODEL.trim().lowercase()

            // The manufacturer is dropped when the model already starts with it: "xiaomi" with
            // "xiaomi 13" gives "xiaomi 13", while "google" with "pixel 7" gives "google pixel 7".
            // An empty manufacturer always matches, leaving just the model.
            if (model.startsWith(manufacturer)) model
            else "$manufacturer $model"
        }

        // Each space-separated word gets its first character titlecased in the root locale, so
        // "google pixel 7" becomes "Google Pixel 7". Words after a hyphen stay lower-case, as in
        // "Sm-g991b". Repeated spaces produce empty words, which are kept unchanged.
        fullName = deviceName
            .split(" ")
            .joinToString(" ") { it.lowercase().replaceFirstChar { char -> char.titlecase(Locale.ROOT) } }
        // Returns the value stored on the line above.
        return fullName!!
    }

    /** Вспомогательные методы */

    internal fun loadAppLabel(
        appInfo: ApplicationInfo,
        pm: PackageManager,
        ctx: LocalizedContext
    ): String {
        // The label in the default configuration is kept as the result for every later failure. If
        // even this fails, the fallback is an empty string.
        val fallback = try {
            appInfo.loadLabel(pm).toString()
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            ""
        }

        try {
            // The language comes from the app's saved settings, not from the system, and decides
            // which translation of the other app's label is read.
            val saved = SettingUtils(ctx).readSettings().selectedLang
            val locale = LocalizedContext.getLocale(saved)
            val configuration = Configuration()
            val localeList = LocaleList(locale)
            // As well as building the configuration, this replaces the process-wide default locale
            // list, and that change remains after the method returns.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)

            // From Android 12 the resources are created directly for the configuration. Older
            // versions load them in the default configuration and then update them in place, using
            // this context's display metrics.
            val targetResources = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pm.getResourcesForApplication(appInfo, configuration)
            } else {
                @Suppress("DEPRECATION")
                val resources = pm.getResourcesForApplication(appInfo)
                @Suppress("DEPRECATION")
                resources.updateConfiguration(configuration, ctx.resources.displayMetrics)
                resources
            }

            val labelRes = appInfo.labelRes
            // A labelRes of 0 means the app declares no label resource, so the blank result falls
            // through to the fallback.
            val localizedLabel = if (labelRes != 0) targetResources.getString(labelRes) else ""

            return if (localizedLabel.isNotBlank()) localizedLabel else fallback
        } catch (e: Exception) {
            // Any failure while reading settings or resources returns the fallback, which may
            // itself be empty.
            ErrorLogger.log(e, true)
            return fallback
        }
    }

    @Suppress("DEPRECATION")
    object Compat {

        /**
         * Делает первый символ строки заглавным
         *
         * @param inputString - строка для обработки
         * @return строка с заглавным первым символом
         */
        fun capitalize(inputString: String): String {
            // An empty input returns an empty string, avoiding an index error on the next line.
            if (inputString.isEmpty()) return ""

            val firstChar = inputString[0]
            // An input that already starts with an upper-case letter is returned unchanged.
            if (Character.isUpperCase(firstChar)) return inputString

            // Only the first character changes: "vpn ready" becomes "Vpn ready".
            return firstChar.uppercaseChar() + inputString.substring(1)
        }

        /**
         * Проверяет версию операционной системы на R (Android 11) и выше
         *
         * @return true, если версия ОС R и выше
         */
        @JvmStatic
        fun isAtLeastR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        /**
         * Запрашивает обновление состояния QuickSettingsTile (значок в шторке)
         *
         * @param context - контекст приложения
         */
        @JvmStatic
        fun requestQuickSettingsTile(context: Context) {
            // Asks the system to bind the named tile service so it can refresh its state. A
            // failure, such as a component that cannot be resolved, is only logged and never
            // reaches the caller.
            try {
                TileService.requestListeningState(context,
                    ComponentName(context, "ru.nortebex.app.services.QuickStartVpn"))
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
        }

    }
}
