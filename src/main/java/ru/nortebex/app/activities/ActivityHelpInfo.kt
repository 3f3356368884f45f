/*
 * Shows one FAQ entry passed in the launching intent. It reads the FaqItem extra and finishes at
 * once if there is none. Otherwise a lifecycle coroutine picks the Russian or English content and
 * runs it through the companion's HTML pipeline on the IO dispatcher. The resulting Spannable is
 * then set on the body view.
 */
package ru.nortebex.app.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.InjectActivity
import app.handlers.HelpInfoLinkifyContinuation
import app.ui.binding.ActivityHelpBinding
import app.model.FaqItem
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.utils.PackageManagerHelper

class ActivityHelpInfo :
    BaseActivity<ActivityHelpBinding>(
        R.color.auth_background,
        R.color.dark_auth_background,
        R.color.dark_auth_background,
        R.color.auth_background
    ) {

    /**
     * Being lazy, the helper is built with this activity only on the first read of value, not
     * during construction.
     */
    val apiHelper: Lazy<PackageManagerHelper> = lazy {
        PackageManagerHelper(this)
    }

    // Inflates the layout and verifies that all required child views are present.
    override fun inflateBinding(): ActivityHelpBinding {
        val view = layoutInflater.inflate(R.layout.activity_help_info, null, false)
        // id always holds the last view checked, so the exception names the one that failed; for
        // example, if body and layoutMessages pass but toolbar does not, the message names
        // R.id.toolbar.
        var id = R.id.body
        val body = androidx.appcompat.widget.o_2.j(view, R.id.body) as MaterialTextView?
        if (body != null) {
            id = R.id.layoutMessages
            if (androidx.appcompat.widget.o_2.j(view, R.id.layoutMessages) as LinearLayoutCompat? != null) {
                id = R.id.toolbar
                if (androidx.appcompat.widget.o_2.j(view, R.id.toolbar) as MaterialToolbar? != null) {
                    // Only the root and body are kept in the binding; layoutMessages and toolbar
                    // are just checked for presence.
                    return ActivityHelpBinding(view as ConstraintLayout, body)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and newer use the typed overload, older versions the untyped one; the safe cast
        // turns a missing extra or one of another type into null.
        val faq = (if (intent == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("FAQ_ITEM", FaqItem::class.java)
        } else {
            intent.getSerializableExtra("FAQ_ITEM")
        }) as? FaqItem

        if (faq == null) {
            finish()
            return
        }
        lifecycleScope.launch {
            // contentRu is used when isDefaultLang() is true, contentEn otherwise.
            val contentText = if (readSettings().isDefaultLang()) {
                faq.contentRu
            } else {
                faq.contentEn
            }
            val answer = loadAnswerText(contentText, this@ActivityHelpInfo)
            val sp = withContext(Dispatchers.IO) {
                answer.processUrlSpans()
            }
            // The view is touched only on Main; LinkMovementMethod is what lets the link spans
            // react to taps.
            withContext(Dispatchers.Main) {
                binding.body.text = sp
                binding.body.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun setupWindowFeatures() {
        InjectActivity.setupSharedElementTransitions(this)
    }

    companion object {
        val defaultIndex = 0
        private suspend fun loadAnswerText(
            text: String,
            context: ActivityHelpInfo
        ): Spannable =
            withContext(Dispatchers.IO) {
                val rawHtml = text
                // Vectors are embedded first, then title elements without nested tags are dropped
                // case-insensitively, then link styles are injected; the linkify result must be a
                // Spannable or the cast throws.
                val withVectors = rawHtml.embedVectorsBase64(context)
                    .replace(Regex("<title[^>]*>[^<]*</title>", RegexOption.IGNORE_CASE), "")
                val styledHtml = withVectors.injectLinkStyles()
                // E-mails, phones and the operators' and app's names become links too.
                HelpInfoLinkifyContinuation(styledHtml, context).run() as Spannable
            }

    }
}
