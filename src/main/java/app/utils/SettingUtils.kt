/*
 * Keeps the app's settings as separate keys in a private preferences file named "app_setting" and
 * turns them into an AppSettings object and back. Every read builds a fresh AppSettings from the
 * stored keys, and every save writes all fields back in one editor batch, so edits go through a
 * read, modify, save cycle in applySettings. Several aliases return the same snapshot or run the
 * same apply, a property delegate hands out the snapshot, and settingsFlow pushes a new snapshot
 * after any key changes. clearSettings wipes the file but carries a fixed set of values across the
 * reset.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import app.logging.save
import app.vpn.AppSettings
import app.vpn.ServerSortType
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class SettingUtils(context: Context) {

    /**
     * Held weakly and read only for the locale in readSettings; once the context is collected, the
     * language default falls to 0.
     */
    internal val contextRef = WeakReference(context)

    /**
     * Opened once, on first use; this lambda refers to the constructor's context directly, not to
     * contextRef.
     */
    private val preferencesLazy: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences("app_setting", Context.MODE_PRIVATE) }

    public fun getPreferences(): SharedPreferences = preferencesLazy.value

    /**
     * Untyped form of the snapshot read: the property argument is ignored and the result is a
     * fresh AppSettings typed as Any.
     */
    fun getValue(property: KProperty<*>): Any {
        return readSettings()
    }

    /** The same snapshot as a property delegate (`val info: AppSettings by settingUtils`). */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): AppSettings = readSettings()

    /**
     * Read, modify, write: the block edits a fresh snapshot, and saveSettings rewrites every key,
     * including those the block left alone, with the values read a moment earlier.
     */
    fun applySettings(
        block: AppSettings.() -> Unit
    ) {
        val settings: AppSettings = readSettings()
        settings.block()
        // Without this call the block's edits stay on a detached object and are lost.
        saveSettings(settings)
    }

    /** readSettings under the name the server loaders and the error log screen call. */
    fun getSettings(): AppSettings = readSettings()

    /** readSettings under the name the chat's send and warm-up call (session.current()). */
    fun current(): AppSettings = readSettings()

    /** readSettings under the name ActivityMain calls. */
    fun settings(): AppSettings = readSettings()

    /** applySettings under the name the Shadowsocks start calls. */
    fun addListener(block: AppSettings.() -> Unit) = applySettings(block)

    // Emits the current settings and re-emits them on every preference change
    val settingsFlow: Flow<AppSettings> = callbackFlow<AppSettings> {
        // Sends the current snapshot first, so a collector has a value before any preference
        // changes.
        trySend(readSettings())
        // The changed key is ignored and the whole snapshot is rebuilt; since the listener fires
        // per changed key, one saveSettings touching several keys can emit several snapshots.
        val listener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            trySend(readSettings())
        }
        getPreferences().registerOnSharedPreferenceChangeListener(listener)
        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose {
            getPreferences().unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Resets the file while keeping ten values: the four check flags, language, theme, device
     * limit, support email and password, and the tile-dialog flag.
     */
    fun clearSettings() {
        val checkImages: Boolean
        val checkVideos: Boolean
        val checkMusic: Boolean
        val checkCache: Boolean
        val selectedTheme: Int
        val maxDevicesCount: Int
        val selectedLang: Int
        val supportEmail: String
        val supportPassword: String
        val dialogAddTileIsShowed: Boolean

        // Read before clearing, because after clear the same reads would return defaults.
        val appSettings = readSettings()

        // Values that survive a reset of the settings
        checkImages = appSettings.checkImages
        checkVideos = appSettings.checkVideos
        checkMusic = appSettings.checkMusic
        checkCache = appSettings.checkCache
        selectedLang = appSettings.selectedLang
        selectedTheme = appSettings.selectedTheme
        maxDevicesCount = appSettings.maxDevicesCount
        supportEmail = appSettings.supportEmail
        supportPassword = appSettings.supportPassword
        dialogAddTileIsShowed = appSettings.dialogAddTileIsShowed


        val editor = getPreferences().edit()

        // clear() removes every key in the file, not only those in AppSettings; apply() updates
        // the in-memory map at once, so the readSettings inside applySettings below already sees
        // an empty file.
        editor.clear()
        editor.apply()

        // applySettings reads defaults for every key (authType -1, userId -1, smtpPort 465 and so
        // on), overlays the ten kept values and writes all keys back, so after a reset the file
        // holds explicit defaults rather than missing keys.
        applySettings {
            this.checkImages = checkImages
            this.checkVideos = checkVideos
            this.checkMusic = checkMusic
            this.checkCache = checkCache
            this.selectedLang = selectedLang
            this.selectedTheme = selectedTheme
            this.maxDevicesCount = maxDevicesCount
            this.supportEmail = supportEmail
            this.supportPassword = supportPassword
            this.dialogAddTileIsShowed = dialogAddTileIsShowed
        }
    }

    /**
     * Builds a new AppSettings on each call from the stored keys; missing keys take the default
     * given beside each read, and nothing is cached between calls.
     */
    fun readSettings(): AppSettings {
        // Default language: 0 when the locale tag contains "ru", otherwise 1
        val defaultLang = try {
            val locales = contextRef.get()?.resources?.configuration?.locales
            val currentLocale = locales?.get(0)
            val languageTag = currentLocale?.toLanguageTag()
            val country = currentLocale?.country
            // The check is a substring match on the whole tag: "ru-RU" gives 0, "en-US" gives 1,
            // and a null tag (no context or no locales) gives 0.
            if (languageTag != null && !languageTag.contains("ru"))
                1
            else
                0
        } catch (ex: Exception) {
            // Any failure in the lookup is handed to save(true), and the language default becomes
            // 0.
            ex.save(true)
            0
        }

        val userEmail = getPreferences().getStringPref("userEmail")
        val userKey = getPreferences().getStringPref("userKey")
        val authType = getPreferences().getInt("authType", -1)

        val userPhone = getPreferences().getStringPref("userPhone")
        val selectedTheme = getPreferences().getInt("selectedTheme", 0)
        // defaultLang applies only while the key is absent, that is, until the first saveSettings
        // writes selectedLang.
        val selectedLang = getPreferences().getInt("selectedLang", defaultLang)
        val startVpnOnRun = getPreferences().getBoolean("startVpnOnRun", false)
        val lastClearDate = getPreferences().getLong("lastClearDate", 0)
        val phoneAuthType = getPreferences().getInt("phoneAuthType", -1)
        val userId = getPreferences().getLong("userId", -1)
        val userToken = getPreferences().getStringPref("userToken")
        val checkImages = getPreferences().getBoolean("checkImages", false)
        val checkVideos = getPreferences().getBoolean("checkVideos", false)
        val checkMusic = getPreferences().getBoolean("checkMusic", false)
        val checkCache = getPreferences().getBoolean("checkCache", false)
        val lastWorkUid = getPreferences().getStringPref("lastWorkUid")
        val lastDeviceId = getPreferences().getStringPref("lastDeviceId")
        val lastModifyNotifications = getPreferences().getStringPref("lastModifyNotifications")
        val lastModifyFaq = getPreferences().getStringPref("lastModifyFaq")
        val lastModifyMessages = getPreferences().getStringPref("lastModifyMessages")
        val lastModifyAnonServers = getPreferences().getStringPref("lastModifyAnonServers")
        val lastModifyMyServers = getPreferences().getStringPref("lastModifyMyServers")
        val lastModifySubscriptions = getPreferences().getStringPref("lastModifySubscriptions")
        val lastModifyAuthServers = getPreferences().getStringPref("lastModifyAuthServers")
        val authIsSuccess = getPreferences().getBoolean("authIsSuccess", false)

        val lastModifyClientCards = getPreferences().getStringPref("lastModifyClientCards")
        val lastModifyAllSubscribes = getPreferences().getStringPref("lastModifyAllSubscribes")
        val lastModifyProviderImages = getPreferences().getStringPref("lastModifyProviderImages")
        val lastDeviceIdApi = getPreferences().getInt("lastDeviceIdApi", -1)
        // Int defaults differ by key: most are -1, but the device limit is 1, the theme 0 and
        // smtpPort 465.
        val maxDevicesCount = getPreferences().getInt("maxDevicesCount", 1)
        val lastDatabaseId = getPreferences().getInt("lastDatabaseId", -1)
        val lastOpenDate = getPreferences().getLong("lastOpenDate", 0)

        val supportEmail = getPreferences().getStringPref("supportEmail")
        val supportPassword = getPreferences().getStringPref("supportPassword")
        val emailFrom = getPreferences().getStringPref("emailFrom")
        val emailPassword = getPreferences().getStringPref("emailPassword")
        val emailTo = getPreferences().getStringPref("emailTo")
        val smtpPort: Int = getPreferences().getInt("smtpPort", 465)
        val smtpHost = getPreferences().getStringPref("smtpHost")

        // Stored as the enum ordinal, so the default is Speed's position in ServerSortType, and
        // reordering that enum changes what saved values mean.
        val vpnSortCondition = getPreferences().getInt("vpnSortCondition", ServerSortType.Speed.ordinal)
        val lastCheckDate = getPreferences().getLong("lastCheckDate", 0)
        val lastConnectionServerId = getPreferences().getInt("lastConnectionServerId", -1)
        val dialogAddTileIsShowed = getPreferences().getBoolean("dialogAddTileIsShowed", false)
        // Arguments are positional, so their order must match the AppSettings constructor exactly;
        // phoneAuthType, for one, is passed after userPhone, and a swap of two values of the same
        // type would still compile.
        return AppSettings(userEmail,
            userKey,
            authType,
            userPhone,
            phoneAuthType,
            selectedTheme,
            selectedLang,
            startVpnOnRun,
            lastClearDate,
            userId,
            userToken,
            checkImages,
            checkVideos,
            checkMusic,
            checkCache,
            lastWorkUid,
            lastDeviceId,
            lastDeviceIdApi,
            lastModifyNotifications,
            lastModifyFaq,
            lastModifyMessages,
            lastModifyAnonServers,
            lastModifyMyServers,
            lastModifySubscriptions,
            lastModifyAuthServers,
            lastModifyClientCards,
            lastModifyAllSubscribes,
            lastModifyProviderImages,
            authIsSuccess,
            maxDevicesCount,
            lastDatabaseId,
            lastOpenDate,
            supportEmail,
            supportPassword,
            emailFrom,
            emailPassword,
            emailTo,
            smtpPort,
            smtpHost,
            vpnSortCondition,
            lastCheckDate,
            lastConnectionServerId,
            dialogAddTileIsShowed)
    }

    /**
     * Writes every AppSettings field back under the key readSettings uses; a key spelled
     * differently in the two methods would save a value that is never read.
     */
    fun saveSettings(appSettings: AppSettings) {
        val editor = getPreferences().edit()
        with(editor) {
            putString("userEmail", appSettings.userEmail)
            putString("userKey", appSettings.userKey)
            putInt("authType", appSettings.authType)
            putString("userPhone", appSettings.userPhone)
            putInt("selectedTheme", appSettings.selectedTheme)
            putInt("selectedLang", appSettings.selectedLang)
            putBoolean("startVpnOnRun", appSettings.startVpnOnRun)
            putLong("lastClearDate", appSettings.lastClearDate)
            putInt("phoneAuthType", appSettings.phoneAuthType)
            putString("userToken", appSettings.userToken)
            putLong("userId", appSettings.userId)
            putBoolean("checkImages", appSettings.checkImages)
            putBoolean("checkVideos", appSettings.checkVideos)
            putBoolean("checkMusic", appSettings.checkMusic)
            putBoolean("checkCache", appSettings.checkCache)
            putString("lastWorkUid", appSettings.lastWorkUid)
            putString("lastDeviceId", appSettings.lastDeviceId)
            putString("lastModifyNotifications", appSettings.lastModifyNotifications)
            putString("lastModifyFaq", appSettings.lastModifyFaq)
            putString("lastModifyMessages", appSettings.lastModifyMessages)
            putString("lastModifyAnonServers", appSettings.lastModifyAnonServers)
            putString("lastModifyMyServers", appSettings.lastModifyMyServers)
            putString("lastModifySubscriptions", appSettings.lastModifySubscriptions)
            putString("lastModifyAuthServers", appSettings.lastModifyAuthServers)
            putString("lastModifyClientCards", appSettings.lastModifyClientCards)
            putString("lastModifyAllSubscribes", appSettings.lastModifyAllSubscribes)
            putString("lastModifyProviderImages", appSettings.lastModifyProviderImages)
            putBoolean("authIsSuccess", appSettings.authIsSuccess)
            putInt("lastDeviceIdApi", appSettings.lastDeviceIdApi)
            putInt("maxDevicesCount", appSettings.maxDevicesCount)
            putInt("lastDatabaseId", appSettings.lastDatabaseId)
            putLong("lastOpenDate", appSettings.lastOpenDate)
            putString("supportEmail", appSettings.supportEmail)
            putString("supportPassword", appSettings.supportPassword)
            putString("emailFrom", appSettings.emailFrom)
            putString("emailPassword", appSettings.emailPassword)
            putString("emailTo", appSettings.emailTo)
            putString("smtpHost", appSettings.smtpHost)
            putInt("smtpPort", appSettings.smtpPort)
            putInt("vpnSortCondition", appSettings.vpnSortCondition)
            putInt("lastConnectionServerId", appSettings.lastConnectionServerId)
            putLong("lastCheckDate", appSettings.lastCheckDate)
            putBoolean("dialogAddTileIsShowed", appSettings.dialogAddTileIsShowed)

            // apply() updates memory at once and writes to disk in the background, reporting no
            // failure to the caller.
            apply()
        }
    }

    /**
     * A missing key and a stored null both come back as an empty string, so the string fields that
     * readSettings fills are never null.
     */
    private fun SharedPreferences.getStringPref(
        name: String
    ): String =
        getString(name, "") ?: ""
}
