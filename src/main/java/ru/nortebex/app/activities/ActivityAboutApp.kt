/*
 * Shows the about-app screen. It builds its binding by hand from the inflated layout and sets the
 * version label. The two rule items open their pages through a chooser, with a language parameter
 * taken from saved settings.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import app.base.BaseActivity
import app.ui.binding.AboutAppBinding
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import ru.nortebex.app.views.ProfileItem

class ActivityAboutApp : BaseActivity<ViewBinding>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background,
) {
    /**
     * Checks each required child in order and returns AboutAppBinding only when all four are
     * present. id always holds the view being checked, so a failure reports the first one that is
     * missing.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_about_app, null, false)
        var id = R.id.itemAppRules
        val itemAppRules = o_2.j(view, R.id.itemAppRules) as ProfileItem?
        if (itemAppRules != null) {
            id = R.id.itemAppSpecRules
            val itemAppSpecRules = o_2.j(view, R.id.itemAppSpecRules) as ProfileItem?
            if (itemAppSpecRules != null) {
                id = R.id.itemAppVersion
                val itemAppVersion = o_2.j(view, R.id.itemAppVersion) as ProfileItem?
                if (itemAppVersion != null) {
                    id = R.id.toolbar
                    // The toolbar must exist, but it is not passed into the binding.
                    if (o_2.j(view, R.id.toolbar) as MaterialToolbar? != null) {
                        return AboutAppBinding(view as ConstraintLayout, itemAppRules, itemAppSpecRules, itemAppVersion)
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding as AboutAppBinding) {
            itemVersion.label = "2.0.13"

            itemAppSpecRules.setOnClickListener {
                // openLocalizedUrl suspends while it reads settings, so each click starts a
                // coroutine in lifecycleScope, which is cancelled when the activity is destroyed.
                lifecycleScope.launch {
                    openLocalizedUrl(getString(R.string.uri_privacy_police))
                }
            }
            itemAppRules.setOnClickListener {
                lifecycleScope.launch {
                    openLocalizedUrl(getString(R.string.uri_term_of_usage))
                }
            }
        }
    }

    // Opens the page in the language chosen in the settings.
    private suspend fun openLocalizedUrl(url: String) {
        // For example, with the default language set, a url U becomes U?lang=ru; otherwise it
        // becomes U?lang=en.
        openChooser("${url}?lang=${if (readSettings().isDefaultLang()) "ru" else "en"}")
    }
}
