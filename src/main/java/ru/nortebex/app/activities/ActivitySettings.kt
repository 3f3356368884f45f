/*
 * Settings screen. inflateBinding checks that the layout's required views exist and keeps the
 * language item, the theme item and the start-VPN switch. onCreate reports a screen-view metric
 * and attaches click and checked-change listeners to those three views. While the activity is
 * resumed, a coroutine constructs a SettingsUiLoader on the IO dispatcher, and it does this again
 * on every resume. SettingsUpdater copies a switch state into AppSettings.startVpnOnRun.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.BaseActivity
import app.handlers.MultiActionClickListener
import app.handlers.SettingsSwitchListener
import app.handlers.SettingsUiLoader
import app.handlers.ViewClickListener
import binding.ActivitySettingsBinding
import app.utils2.MetricsReporter
import app.vpn.AppSettings
import ru.nortebex.app.R
import ru.nortebex.app.views.ProfileItem

class ActivitySettings : BaseActivity<ActivitySettingsBinding>(
        titleColor = R.color.dark_auth_content,
        subtitleColor = R.color.dark_auth_background,
        iconColor = R.color.auth_background
    ) {

    /**
     * Function object that keeps the Boolean given at construction. When invoked, it writes that
     * value into startVpnOnRun of the AppSettings it receives. For example,
     * SettingsUpdater(false).invoke(s) leaves s.startVpnOnRun false whatever it held before.
     */
    class SettingsUpdater(private val enabled: Boolean): (AppSettings) -> Unit {
        override fun invoke(settings: AppSettings) {
            settings.startVpnOnRun = enabled
        }
    }

    override fun inflateBinding(): ActivitySettingsBinding {
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // id holds the view that is reported when a required child is missing
        var id = R.id.constraintLayout
        // The constraintLayout and the toolbar are only checked for presence and are not passed
        // into the binding.
        if (androidx.appcompat.widget.o_2.j(view, R.id.constraintLayout) as ConstraintLayout? != null) {
            id = R.id.itemAppLanguage
            val itemAppLanguage = androidx.appcompat.widget.o_2.j(view, R.id.itemAppLanguage) as ProfileItem?
            if (itemAppLanguage != null) {
                id = R.id.itemAppTheme
                val itemAppTheme = androidx.appcompat.widget.o_2.j(view, R.id.itemAppTheme) as ProfileItem?
                if (itemAppTheme != null) {
                    id = R.id.switchStartVpn
                    val switchStartVpn = androidx.appcompat.widget.o_2.j(view, R.id.switchStartVpn) as MaterialSwitch?
                    if (switchStartVpn != null) {
                        id = R.id.toolbar
                        if (androidx.appcompat.widget.o_2.j(view, R.id.toolbar) as MaterialToolbar? != null) {
                            return ActivitySettingsBinding(view as ConstraintLayout, itemAppLanguage, itemAppTheme, switchStartVpn)
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. id holds the view checked last, so the message
        // names the first missing view in the order checked, e.g. R.id.toolbar when only the
        // toolbar is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MetricsReporter.reportProductDetailsView("Отображение экрана раздела ”О приложении”")

        binding.itemAppLanguage.setOnClickListener(ViewClickListener(this, 0))

        binding.itemAppTheme.setOnClickListener(MultiActionClickListener(this, 1))

        binding.switchStartVpn.setOnCheckedChangeListener(SettingsSwitchListener(this))

        lifecycleScope.launch {
            // repeatOnLifecycle starts the block each time the lifecycle reaches RESUMED and
            // cancels it when the lifecycle drops below that, so a new loader is created on every
            // resume. The outer launch stays suspended here until the lifecycle is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withContext(Dispatchers.IO) { SettingsUiLoader(this@ActivitySettings) }
            }
        }
    }
}
