/*
 * Confirms a subscription action, with the title chosen from the SUBSCRIPTION_IDEF extra. onCreate
 * closes at once for codes outside 1 to 3. Otherwise it clears lastModifySubscriptions through
 * settingsUtils and sets the title, then labels the button in a coroutine depending on
 * readSettings().hasAuth(). The button returns to ActivityMain, and the image view loads
 * "confiti.svg" through loadSvg.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.ui.binding.ActivitySuccesfulAuthBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.extensions.loadSvg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import androidx.viewbinding.ViewBinding as ViewBindingHolder

class ActivitySuccesfulAuth : BaseActivity<ViewBindingHolder>(
    backgroundColor = R.color.auth_background,
    titleColor = R.color.dark_auth_background,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background,
) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Same view-by-view check as the other screens; guideline2 and subtitleText must exist but are
     * not kept in the binding.
     */
    override fun inflateBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_succesful_auth, null, false)
        // Every required view is looked up in turn; the first missing one is reported by its id
        var id = R.id.go
        val go = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (go != null) {
            id = R.id.guideline2
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.imageViewSvg
                val imageViewSvg = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (imageViewSvg != null) {
                    id = R.id.subtitleText
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                        id = R.id.titleText
                        val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (titleText != null) {
                            return ActivitySuccesfulAuthBinding(
                                view as ConstraintLayout,
                                go,
                                imageViewSvg,
                                titleText,
                            )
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
        // A missing extra defaults to 1, so it is treated like the activation case.
        val subId = intent.getIntExtra("SUBSCRIPTION_IDEF", 1)
        // For example, a code of 0 or 4 finishes the screen before any settings change or binding
        // access.
        if (subId !in arrayOf(1, 2, 3)) {
            finish()
            return
        }
        // Reached only for a valid code, since invalid codes returned above.
        settingsUtils.applySettings {
            lastModifySubscriptions = ""
        }
        // The else branch cannot be reached after the range check and only makes the when
        // exhaustive.
        var successText = when (subId) {
            1 -> R.string.successful_activated
            2 -> R.string.subscription_free
            3 -> R.string.subscription_renew
            else -> R.string.successful_activated
        }
        this.binding().titleText.setText(successText)
        lifecycleScope.launch {
            // Shadows the title variable; this one holds the button label, chosen by whether the
            // stored settings report an auth.
            val successText = if (readSettings().hasAuth()) {
                R.string.go_go_go
            } else {
                R.string.login_or_auth
            }
            withContext(Dispatchers.Main) {
                binding().go.setText(successText)
            }
        }
        binding().go.setOnClickListener { navigateBack() }
        binding().imageViewSvg.loadSvg("confiti.svg")
    }

    private fun binding() = (binding as ActivitySuccesfulAuthBinding)

    /** "Go": back to the main screen, with the screens of the purchase above it closed. */
    private fun navigateBack() {
        val intent = Intent(this, ActivityMain::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an ActivityMain already in the task is brought forward
        // and receives onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
