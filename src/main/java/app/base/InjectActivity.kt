/*
 * Base activity that wraps its context in a saved-locale context, switches to the dark theme style
 * when the theme engine reports dark mode, and recolors the system bars on every resume. Resume
 * work computes status and navigation bar colors off the main thread, applies them on the main
 * thread, then picks light or dark status bar icons from the bar color's brightness. It then
 * compares one string resource between the base context and a freshly localized one, and either
 * recreates the activity or refreshes the theme. Subclasses supply bar color resources through
 * constructor properties and can hook window setup through setupWindowFeatures.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.lifecycle.lifecycleScope
import app.logging.logError
import app.extensions.obtainThemeChange
import app.lifecycle.ActivityLifecycleObserver
import app.logging.Loggable
import app.model2.ChangeColors
import providers.ColorProvider
import providers.DrawableProvider
import app.theme.ThemeEngine
import app.utils.DeviceUtils
import app.utils.PermissionChecker
import app.utils.SettingUtils
import app.utils.WorkScheduler
import app.vpn.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.utils.LocalizedContext
import rb.f

/**
 * onResume maps these properties onto bar overrides: backgroundColor becomes the light status bar
 * color, titleColor the dark status bar, subtitleColor the dark navigation bar and iconColor the
 * light navigation bar.
 */
abstract class InjectActivity(

    // ================= FIELDS =================
    protected open val backgroundColor: Int = R.color.white,
    protected open val titleColor: Int? = null,
    protected open val subtitleColor: Int? = null,
    protected open val iconColor: Int? = null,
    protected open val useContentTransitions: Boolean = true
) : HiltComponentActivity(), Loggable {

    // ================= INJECTED UTILS =================
    @Inject
    lateinit var settingsUtils: SettingUtils

    @Inject
    lateinit var apiUtils: ApiModule

    @Inject
    lateinit var appSettings: PermissionChecker

    @Inject
    lateinit var workUtils: WorkScheduler

    @Inject
    lateinit var themeEngine: ThemeEngine

    @Inject
    lateinit var systemUiUtils: DeviceUtils

    @Inject
    lateinit var cacheImagesUtils: DrawableProvider

    @Inject
    lateinit var statsUtils: ColorProvider

    var dirty: Boolean = false

    /**
     * Registered in onCreate and removed in onDestroy, so it only observes one create-to-destroy
     * span.
     */
    private val lifecycleObserver = ActivityLifecycleObserver(this, 1)


    // ================= OVERRIDES =================
    final override fun attachBaseContext(newBase: Context) {
        // Final, so every resource lookup through this activity's base context uses the saved
        // locale.
        super.attachBaseContext(LocalizedContext.forSavedLocale(newBase))
    }

    final override fun onError(e: Throwable) {
        Loggable.logThrowable(e)
    }

    final override fun finish() {
        super.finish()

        // The pop animation extras are read after super.finish(), and -1 marks an absent extra.
        // For example, enter = some anim id and exit absent gives overridePendingTransition(id,
        // 0), where 0 means no animation on that side.
        intent?.let {
            val enter = it.getIntExtra(
                "android-support-navigation:ActivityNavigator:popEnterAnim",
                -1
            )
            val exit = it.getIntExtra(
                "android-support-navigation:ActivityNavigator:popExitAnim",
                -1
            )

            // When both extras are absent the default transition is kept untouched.
            if (enter != -1 || exit != -1) {
                overridePendingTransition(
                    enter.takeIf { it != -1 } ?: 0,
                    exit.takeIf { it != -1 } ?: 0
                )
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // lifecycleScope cancels this theme refresh if the activity is destroyed first.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                obtainThemeChange(this@InjectActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (useContentTransitions) {
            // requestFeature must run before any content is set, so subclasses must call
            // super.onCreate before setContentView.
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            setupWindowFeatures()
        }
        if (themeEngine.isDarkTheme()) {
            setTheme(R.style.Base_Theme_MyApplication_Dark)
        }
        // Added on each create; paired with the removal in onDestroy.
        lifecycle.addObserver(this.lifecycleObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.lifecycle.removeObserver(this.lifecycleObserver)
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {

                // The values set in apply are overwritten at once, so the final overrides always
                // equal the four constructor properties.
                val colors = ChangeColors().apply {
                    overrideLightStatusBarColor = R.color.white
                    overrideDarkStatusBarColor = null
                    overrideDarkNavBarColor = null
                    overrideLightNavBarColor = null
                }
                colors.overrideLightStatusBarColor = backgroundColor
                colors.overrideDarkStatusBarColor = titleColor
                colors.overrideDarkNavBarColor = subtitleColor
                colors.overrideLightNavBarColor = iconColor
                // A new ThemeEngine bound to this activity is built here instead of using the
                // injected themeEngine.
                val engine = ThemeEngine(this@InjectActivity)

                val statusColor = engine.obtainStatusBarColor(
                    colors.overrideLightStatusBarColor,
                    colors.overrideDarkStatusBarColor
                )

                // Window attributes are changed on the main thread, while the color itself is
                // computed on IO.
                withContext(Dispatchers.Main) {
                    window.statusBarColor = statusColor
                }

                // A failure while computing the navigation bar color is logged and does not stop
                // the icon appearance step below.
                try {
                    val navColor = withContext(Dispatchers.IO) {
                        engine.obtainNavigationBarColor(
                            colors.overrideLightNavBarColor,
                            colors.overrideDarkNavBarColor,
                            colors.overrideLightStatusBarColor,
                            colors.overrideDarkStatusBarColor
                        )
                    }

                    withContext(Dispatchers.Main) {
                        window.navigationBarColor = navColor
                    }

                } catch (e: Exception) {
                    logError(e, true)
                }

                // null is not equal to 0, so with the default titleColor of null this block still
                // runs; it is skipped only when either status override equals 0.
                if (colors.overrideDarkStatusBarColor != 0 &&
                    colors.overrideLightStatusBarColor != 0
                ) {
                    withContext(Dispatchers.Main) {
                        withContext(Dispatchers.Main) {

                            try {
                                val color = window.statusBarColor

                                // Perceived darkness of the status bar color decides the icon appearance
                                val darkness =
                                    1 - (0.299 * Color.red(color) +
                                            0.587 * Color.green(color) +
                                            0.114 * Color.blue(color)) / 255

                                // Example: white (255,255,255) gives darkness 0 and light bars
                                // with dark icons; black gives 1 and clears the flag; mid gray 128
                                // gives about 0.498, which still counts as light.
                                if (darkness < 0.5) {
                                    if (DeviceUtils.Compat.isAtLeastR()) {
                                        // The mask limits the change to the light status bar flag,
                                        // leaving other appearance bits as they are.
                                        window.decorView.windowInsetsController
                                            ?.setSystemBarsAppearance(
                                                APPEARANCE_LIGHT_STATUS_BARS,
                                                APPEARANCE_LIGHT_STATUS_BARS
                                            )
                                    } else {
                                        // This older path assigns the whole visibility value,
                                        // replacing any other system UI flags already set.
                                        @Suppress("DEPRECATION")
                                        window.decorView.systemUiVisibility =
                                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    }
                                } else {
                                    if (DeviceUtils.Compat.isAtLeastR()) {
                                        // Passing 0 with the same mask clears only the light
                                        // status bar bit.
                                        window.decorView.windowInsetsController
                                            ?.setSystemBarsAppearance(
                                                0,
                                                APPEARANCE_LIGHT_STATUS_BARS
                                            )
                                    } else {
                                        @Suppress("DEPRECATION")
                                        window.decorView.systemUiVisibility = 0
                                    }
                                }

                            } catch (e: Exception) {
                                logError(e, true)
                            }
                        }
                    }
                }
            }

            // A mismatch means the saved locale differs from the one this activity was attached
            // with, so recreate() runs attachBaseContext again with the new locale.
            val original = baseContext.getString(R.string.registration_yandex)
            val localized = LocalizedContext.forSavedLocale(this@InjectActivity)
                .getString(R.string.registration_yandex)

            if (original != localized) {
                recreate()
            } else {
                // Runs only when no recreate happened, so the theme refresh does not target an
                // activity that is about to be rebuilt.
                withContext(Dispatchers.IO) {
                    obtainThemeChange(this@InjectActivity)
                }
            }
        }
    }

    // ================= SETTINGS =================
    fun editSettings(block: (AppSettings) -> Unit) {
        val settings = settingsUtils.readSettings()
        block(settings)
        settingsUtils.saveSettings(settings)
    }

    /**
     * Suspending variant of the read, moved to the IO dispatcher.
     */
    suspend fun readSettings(): AppSettings =
        withContext(Dispatchers.IO) {
            settingsUtils.readSettings()
        }

    // ================= WINDOW =================
    open fun setupWindowFeatures() {}

    companion object {

        fun setupSharedElementTransitions(activity: InjectActivity) {

            // The !! throws if the content view is missing; the transition name taken from a
            // string resource is what shared element matching uses.
            activity.findViewById<View>(android.R.id.content)!!.transitionName =
                activity.getString(R.string.animation_notification_container)

            activity.setEnterSharedElementCallback(com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback())

            // Enter and return transitions both target the content view, lasting 300 ms and 250 ms
            // respectively.
            val enter = rb.i_2()
            enter.addTarget(android.R.id.content)
            enter.duration = 300
            enter.f = 0

            activity.window.sharedElementEnterTransition = enter

            val exit = rb.i_2()
            exit.addTarget(android.R.id.content)
            exit.duration = 250
            exit.f = 0

            activity.window.sharedElementReturnTransition = exit
        }
    }
}
