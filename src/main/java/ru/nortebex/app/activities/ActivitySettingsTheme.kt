/*
 * Shows a three-row theme picker with a check mark next to the saved choice. inflateBinding
 * verifies the layout view by view and wraps the rows and check marks in
 * ActivitySettingsThemeBinding. onCreate reads the stored settings in a coroutine, shows the mark
 * for the saved selectedTheme code, and gives each row a listener that writes its own code through
 * settingsUtils.applySettings. The codes are 0 for system, 1 for light and 2 for dark. binding()
 * casts the base class's binding property to the type inflateBinding returns.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.ui.binding.ActivitySettingsThemeBinding
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import androidx.viewbinding.ViewBinding as ViewBindingHolder

class ActivitySettingsTheme : BaseActivity<ViewBindingHolder>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background,
) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Inflates with a null root and attachToParent false, so the layout's own root view comes
     * back. The lookups stop at the first null result, which leaves id on the missing view for the
     * error below. For example, if themeLight is absent, id still holds R.id.themeLight and the
     * message names that resource.
     */
    override fun inflateBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_settings_theme, null, false)
        // Every required view is looked up in turn; the first missing one is reported by its id
        var id = R.id.themeDark
        val themeDark = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (themeDark != null) {
            id = R.id.themeDarkCheck
            val themeDarkCheck = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (themeDarkCheck != null) {
                id = R.id.themeLight
                val themeLight = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (themeLight != null) {
                    id = R.id.themeLightCheck
                    val themeLightCheck = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (themeLightCheck != null) {
                        id = R.id.themeSystem
                        val themeSystem = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                        if (themeSystem != null) {
                            id = R.id.themeSystemCheck
                            val themeSystemCheck = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (themeSystemCheck != null) {
                                id = R.id.toolbar
                                // The toolbar, view and view2 are only checked for presence and
                                // are not handed to the binding.
                                if (ViewBindings.findChildViewById<MaterialToolbar>(view, id) != null) {
                                    id = R.id.view
                                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                        id = R.id.view2
                                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with any other root type fails here with a
                                            // ClassCastException.
                                            return ActivitySettingsThemeBinding(
                                                view as ConstraintLayout,
                                                themeDark,
                                                themeDarkCheck,
                                                themeLight,
                                                themeLightCheck,
                                                themeSystem,
                                                themeSystemCheck,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in lifecycleScope, so the settings read is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch{
            val settings = readSettings()
            val selectedTheme = settings.selectedTheme
            withContext(Dispatchers.Main) {
                // At most one mark is visible: codes 0, 1 and 2 each show a single mark, and any
                // other stored value hides all three.
                binding().themeSystemCheck.isVisible = selectedTheme == 0
                binding().themeLightCheck.isVisible = selectedTheme == 1
                binding().themeDarkCheck.isVisible = selectedTheme == 2
            }
        }
        // Dark stores 2, matching the visibility check for themeDarkCheck above.
        binding().themeDark.setOnClickListener { settingsUtils.applySettings {selectedTheme = 2} }
        binding().themeLight.setOnClickListener {
            settingsUtils.applySettings {
                selectedTheme = 1
            }
        }
        binding().themeSystem.setOnClickListener {
            settingsUtils.applySettings {
                selectedTheme = 0
            }
        }
    }

    private fun binding() = (binding as ActivitySettingsThemeBinding)
}
