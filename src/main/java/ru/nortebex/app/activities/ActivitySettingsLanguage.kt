/*
 * Language picker with two rows, En and Ru, each with its own check image. inflateBinding checks
 * that six views exist but puts only the two rows and their two checks into the binding. onCreate
 * reads the settings on the IO dispatcher, then on the main dispatcher shows the Ru check when
 * isDefaultLang() is true and the En check otherwise. Each row gets a click listener. The two
 * singleton objects write 0 or 1 into selectedLang of the AppSettings they receive.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.BaseActivity
import app.payment.ClickListener2
import app.payment.DispatchingClickListener2
import binding.ActivitySettingsLanguageBinding
import app.vpn.AppSettings
import ru.nortebex.app.R

class ActivitySettingsLanguage : BaseActivity<ActivitySettingsLanguageBinding>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background
) {

    /**
     * Stateless singleton, so one shared instance serves wherever an (AppSettings) -> Unit is
     * expected. Invoking it always stores 0.
     */
    object SetLanguageZeroAction: (AppSettings) -> Unit {
        override fun invoke(settings: AppSettings) {
            settings.selectedLang = 0
        }
    }

    /**
     * Same shape as the object above, but it always stores 1.
     */
    object SetLanguageOneAction: (AppSettings) -> Unit {
        override fun invoke(settings: AppSettings) {
            settings.selectedLang = 1
        }
    }

    override fun inflateBinding(): ActivitySettingsLanguageBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting_language, null, false)
        // id holds the view that is reported when a required child is missing
        var id = R.id.languageEn
        val languageEn = androidx.appcompat.widget.o_2.j(view, R.id.languageEn) as ConstraintLayout?
        if (languageEn != null) {
            id = R.id.languageEnCheck
            val languageEnCheck = androidx.appcompat.widget.o_2.j(view, R.id.languageEnCheck) as AppCompatImageView?
            if (languageEnCheck != null) {
                id = R.id.languageRu
                val languageRu = androidx.appcompat.widget.o_2.j(view, R.id.languageRu) as ConstraintLayout?
                if (languageRu != null) {
                    id = R.id.languageRuCheck
                    val languageRuCheck = androidx.appcompat.widget.o_2.j(view, R.id.languageRuCheck) as AppCompatImageView?
                    if (languageRuCheck != null) {
                        id = R.id.toolbar
                        if (androidx.appcompat.widget.o_2.j(view, R.id.toolbar) as MaterialToolbar? != null) {
                            id = R.id.view
                            // R.id.view is looked up without a cast and only needs to exist. It is
                            // not kept in the binding.
                            if (androidx.appcompat.widget.o_2.j(view, R.id.view) != null) {
                                return ActivitySettingsLanguageBinding(
                                    view as ConstraintLayout,
                                    languageEn,
                                    languageEnCheck,
                                    languageRu,
                                    languageRuCheck
                                )
                            }
                        }
                    }
                }
            }
        }
        // id holds the last view looked up, which is the missing one. For example, it is R.id.view
        // when every other view exists.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.lifecycleScope.launch(Dispatchers.IO) {
            // The settings are read off the main thread, and only the resulting Boolean is carried
            // into the main-dispatcher block.
            val lang = readSettings().isDefaultLang()
            withContext(Dispatchers.Main) {
                // Exactly one check is visible: true hides En and shows Ru, false does the
                // reverse. GONE also removes the hidden check from the layout, so it takes no
                // space.
                binding.languageEnCheck.visibility = if (lang) View.GONE else View.VISIBLE
                binding.languageRuCheck.visibility = if (lang) View.VISIBLE else View.GONE
            }
        }

        // Both rows pass the activity and 1, but through different listener classes.
        binding.languageEn.setOnClickListener(DispatchingClickListener2(this, 1))

        binding.languageRu.setOnClickListener(ClickListener2(this, 1))
    }
}
