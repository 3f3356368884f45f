/*
 * Provides a base for view-binding activities. It inflates the binding in onCreate, colors the
 * status and navigation bars, and guards startActivity against double launches. The
 * activityLaunching flag is set by startActivity and cleared in onResume and onStop. The
 * remote-config ViewModel is loaded in onResume and has its listener cleared in onStop.
 * applyImeInsetsMargin and the keyboard listener set up in onCreate share insetsCallbackEnabled
 * and the margin fields. resetVpnState binds VpnServiceConnection, whose callback stops the VPN
 * service and then unbinds again.
 */
package app.base

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.extensions.showToastResId
import app.logging.Logger
import app.model2.ChangeColors
import app.reporting.report
import app.shadowsocks.service.ProxyMode
import app.storage.VpnServiceInterface
import app.storage.getPreferences
import app.theme.ThemeEngine
import app.utils.DeviceUtils
import app.utils2.KeyboardPopup
import app.connection.Connection
import app.status.ConnectionStatus
import com.google.android.material.appbar.MaterialToolbar
import de.blinkt.openvpn.IVpnBinder
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.g_2
import dialogs.AlertBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.models.RemoteConfigModel
import ru.evsania.shadowsocks.ShadowsocksManager

/**
 * Subclasses supply inflateBinding, and the four color arguments are handed to the InjectActivity
 * constructor.
 */
abstract class BaseActivity<VB : ViewBinding>(
    backgroundColor: Int = R.color.white, titleColor: Int? = null, subtitleColor: Int? = null, iconColor: Int? = null
) : InjectActivity(backgroundColor, titleColor, subtitleColor, iconColor) {

    /**
     * Set in onCreate from inflateBinding before setContentView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    abstract fun inflateBinding(): VB

    /**
     * The system service is looked up on first access, not when the activity is constructed.
     */
    val clipboardManager by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Scoped to this activity by viewModels, so the same instance survives configuration changes,
     * and remoteConfig only exposes it.
     */
    private val viewModel by viewModels<RemoteConfigModel>()

    val remoteConfig: RemoteConfigModel
        get() = viewModel

    /**
     * Root view margins written by the insets callback: topMargin is used as it stands, while
     * bottomMargin is recomputed on each animation frame.
     */
    var topMargin: Int = 0
    var bottomMargin: Int = 0

    /**
     * Set when VpnServiceConnection connects and cleared when the service disconnects.
     */
    var vpnBinder: IVpnBinder? = null

    var activityLaunching = false

    /**
     * Reset to false on every onCreate, and once applyImeInsetsMargin sets it, each keyboard
     * height change calls applyImeInsetsMargin again.
     */
    var insetsCallbackEnabled = false

    // Follows the keyboard animation and keeps the root view above system bars and IME
    fun applyImeInsetsMargin() {
        // Below API 30 nothing happens and the flag stays false. The method reads binding, so it
        // may only be called after onCreate has inflated it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsCallbackEnabled = true

            val view = binding.root

            // DISPATCH_MODE_STOP keeps the animation from being dispatched to the root's children.
            // Calling this again replaces the earlier callback on the same view instead of adding
            // a second one.
            view.setWindowInsetsAnimationCallback(object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                override fun onProgress(insets: WindowInsets, animations: MutableList<WindowInsetsAnimation>): WindowInsets {
                    val bars = InsetsUtils.systemBarsInsets(insets)

                    // For example, a 48 px navigation bar and an 800 px keyboard give a bottom
                    // margin of 848, and with the keyboard hidden the margin drops back to 48.
                    bottomMargin = bars.bottom
                    val imeInsets = ImeInsetsUtils.imeInsets(insets)
                    bottomMargin += imeInsets.bottom

                    val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.setMargins(mlp.leftMargin, topMargin, mlp.rightMargin, bottomMargin)

                    // Assigning layoutParams again requests a new layout, so the margin follows
                    // the keyboard during the animation.
                    view.layoutParams = mlp
                    // The insets are returned unchanged, so applying the margin does not consume
                    // them.
                    return insets
                }
            })
        }
    }

    /**
     * Always shows the system chooser, even when only one app could handle the URI. A failure such
     * as no matching activity is reported instead of thrown, and the launch goes through the
     * guarded startActivity below.
     */
    fun openChooser(uri: String) {
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            val title = getString(R.string.select_app_intent_title)
            startActivity(Intent.createChooser(urlIntent, title))
        } catch (ex: Exception) {
            ex.report(true)
        }

    }

    /**
     * Maps a payment error code to a dialog. Blank codes and "4" do nothing, "3" calls
     * paymentSuccessful with no dialog, unknown codes show a toast, and "5" keeps the default
     * failure texts. For example, "2" shows the card_not_support title and body with an OK button.
     */
    fun handleErrorCode(errorCode: String, paymentSuccessful: () -> Unit) {
        var errH = R.string.paywall_pay_fail_title
        var errDescH = R.string.paywall_pay_fail_body

        if (errorCode.isBlank()) {
            return
        }

        when (errorCode) {
            "1" -> {
                errH = R.string.cannot_add_card_title
                errDescH = R.string.cannot_add_card_body
            }
            "2" -> {
                errH = R.string.card_not_support_title
                errDescH = R.string.card_not_support_body
            }
            "3" -> {
                paymentSuccessful.invoke()
                return
            }
            "4" -> return
            "5" -> {
                errH = R.string.paywall_pay_fail_title
                errDescH = R.string.paywall_pay_fail_body
            }
            "exponent" -> {
                errH = R.string.add_another_card_title
                errDescH = R.string.add_another_card_body
            }
            else -> {
                showToastResId(R.string.card_error_added)
                return
            }
        }

        AlertBuilder(this).apply {
            setTitle(errH)
            setMessage(errDescH)
            addOkButton()
            show()
        }
    }

    /**
     * One shared object, so the same instance is passed to bindService and later to unbindService.
     */
    private val connection = VpnServiceConnection()

    inner class VpnServiceConnection : ServiceConnection {
        // It stores the binder, clears the lastConnectedProfile preference and makes calls through
        // the binder. It then stops the service and unbinds itself. The work runs in
        // lifecycleScope, so it does not run if the activity is already destroyed.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            this@BaseActivity.lifecycleScope.launch {
                vpnBinder = VpnServiceInterface.Stub.asInterface(service) as IVpnBinder
                getPreferences(this@BaseActivity).edit {
                    // Putting null removes the key from the preferences.
                    putString("lastConnectedProfile", null)
                }

                vpnBinder?.let {
                    (it as OpenVPNService.b).e().a(false)
                }
                vpnBinder?.let {
                    // stopSelf is skipped when e() returns null.
                    it.e()?.stopSelf()
                }
                // unbindService throws IllegalArgumentException when the connection is no longer
                // registered, and here that is only logged.
                try {
                    this@BaseActivity.unbindService(connection)
                } catch (ex: Exception) {
                    Logger.error(ex)
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Called when the service's process dies unexpectedly, not on a normal unbind.
            vpnBinder = null
        }
    }

    /**
     * Returns the app to idle: it binds the VPN service so VpnServiceConnection can stop it, stops
     * ShadowsocksManager, sets the status to Idle and zeroes the retry count. Each stop step is
     * wrapped on its own, so a failure in one still lets the rest run.
     */
    fun resetVpnState() {
        // The bind happens only when g_2.i.a() returns false.
        if (!g_2.i.a()) {
            try {
                val intent = Intent(this, OpenVPNService::class.java)
                intent.setAction("de.blinkt.openvpn.START_SERVICE")
                // BIND_AUTO_CREATE starts the service if it is not running, and the actual
                // teardown happens later in onServiceConnected.
                bindService(intent, connection, Context.BIND_AUTO_CREATE)
            } catch (ex: Exception) {
                ex.report(true)
            }
        }

        try {
            ShadowsocksManager.stop()
        } catch (ex: Exception) {
            ex.report(true)
        }

        Connection.setStatus(ConnectionStatus.Idle)
        val proxyMode = ProxyMode.Idle
        Connection.retries = 0
    }

    /**
     * The binding is inflated before setContentView, and the toolbar lookup below needs that
     * content view in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)

        insetsCallbackEnabled = false

        findViewById<MaterialToolbar>(R.id.toolbar)?.apply {
            // The navigation icon opens ActivityMain instead of going back, and the launch passes
            // through the guarded startActivity.
            setNavigationOnClickListener {
                startActivity(Intent(this@BaseActivity, ActivityMain::class.java))
            }
        }

        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BaseActivity.handleBack()
            }
        })

        // Bar coloring waits 100 ms, works out the colors on the IO dispatcher and switches to
        // Main for each change to the window.
        lifecycleScope.launch {
            delay(100L)

            withContext(Dispatchers.IO) {
                val changeColors = ChangeColors().apply {
                    overrideLightStatusBarColor = R.color.white
                    overrideDarkStatusBarColor = null
                    overrideDarkNavBarColor = null
                    overrideLightNavBarColor = null
                    // These later four assignments override the first ones, so only
                    // backgroundColor, titleColor, subtitleColor and iconColor reach ThemeEngine.
                    overrideLightStatusBarColor = backgroundColor
                    overrideDarkStatusBarColor = titleColor
                    overrideDarkNavBarColor = subtitleColor
                    overrideLightNavBarColor = iconColor
                }

                val themeEngine = ThemeEngine(this@BaseActivity)
                val statusBarColor = themeEngine.obtainStatusBarColor(
                    changeColors.overrideLightStatusBarColor,
                    changeColors.overrideDarkStatusBarColor
                )
                withContext(Dispatchers.Main) {
                    window.statusBarColor = statusBarColor
                }
                // A failure while computing the navigation bar color is reported and leaves that
                // bar unchanged, while the status bar color has already been set.
                try {
                    val navBarColor = themeEngine.obtainNavigationBarColor(
                        changeColors.overrideLightNavBarColor,
                        changeColors.overrideDarkNavBarColor,
                        changeColors.overrideLightStatusBarColor,
                        changeColors.overrideDarkStatusBarColor
                    )
                    withContext(Dispatchers.Main) {
                        window.navigationBarColor = navBarColor
                    }
                } catch (ex: Exception) {
                    ex.report(true)
                }
                // Icon contrast is adjusted only when overrideLightStatusBarColor is not 0 and
                // overrideDarkStatusBarColor is null or not 0.
                if ((changeColors.overrideDarkStatusBarColor == null || changeColors.overrideDarkStatusBarColor != 0) && (changeColors.overrideLightStatusBarColor != 0)) {
                    withContext(Dispatchers.Main) {
                        withContext(Dispatchers.Main) {
                            try {
                                // Get the status bar color as an int value
                                val color = window.statusBarColor
                                // Calculate the darkness of the color
                                val darkness = 1 - ((0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255)
                                // For example, white gives darkness 0, so the icons are dark. The
                                // color (0, 128, 255) gives a weighted sum of 104.2 and a darkness
                                // of about 0.59, so the icons are light.
                                if (darkness >= 0.5) {
                                    // If the status bar is dark, use light status bar icons
                                    if (DeviceUtils.Compat.isAtLeastR()) {
                                        window.decorView.windowInsetsController?.apply {
                                            // A value of 0 under the APPEARANCE_LIGHT_STATUS_BARS
                                            // mask clears that flag, which gives light icons.
                                            setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                                        }
                                    } else {
                                        // Assigning 0 clears every systemUiVisibility flag, not
                                        // only the light status bar flag.
                                        window.decorView.systemUiVisibility = 0
                                    }
                                } else {
                                    // If the status bar is light, use dark status bar icons
                                    if (DeviceUtils.Compat.isAtLeastR()) {
                                        window.decorView.windowInsetsController?.apply {
                                            setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                                        }
                                    } else {
                                        // This assignment also replaces every other
                                        // systemUiVisibility flag.
                                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.report(true)
                            }
                        }
                    }
                }
            }
        }

        KeyboardPopup(this).listeners.add(object : KeyboardPopup.KeyboardListener {
            override fun onKeyboardHeightChanged() {
                if (insetsCallbackEnabled) {
                    applyImeInsetsMargin()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Clearing the flag here lets a new launch through once this activity is back in front,
        // even if the launched activity finished at once.
        activityLaunching = false

        // Remote config is loaded again on every resume.
        remoteConfig.loadData()
    }

    /**
     * Final, so subclasses cannot skip clearing the flag and the remote config listener.
     */
    final override fun onStop() {
        super.onStop()

        activityLaunching = false

        // Pairs with loadData in onResume, so no listener is kept while the activity is stopped.
        remoteConfig.clearListener()
    }

    /**
     * What the back press does (the dispatcher callback set in onCreate calls it): finishes,
     * unless a subclass does otherwise.
     */
    open fun handleBack() {
        finish()
    }

    fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Nothing is shown if the view cannot take focus.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    // Ignores repeated launches while one is already in progress
    final override fun startActivity(intent: Intent) {
        // A call made while the flag is set is dropped silently, which covers double taps that
        // arrive before the first launch has paused this activity.
        if (activityLaunching) {
            return
        }

        // The flag is set before the super call so that a nested call made during the launch
        // returns early. It is cleared in onResume and onStop, or right away if the launch throws.
        this.activityLaunching = true
        try {
            super.startActivity(intent)
        } catch (ex: Exception) {
            this.activityLaunching = false
            throw ex
        }
    }

}
