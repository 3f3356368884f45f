/*
 * Opens the URL from the URL_TO_OPEN extra in a WebView with JavaScript enabled; without that
 * extra it finishes at once with RESULT_CANCELED. Every navigation passes through the
 * WebViewClient, which hands the URL to handleResultUrl. A match there finishes the activity with
 * RESULT_OK, so the caller learns of success only from the result code.
 */
package ru.nortebex.app.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.ui.binding.WebViewBinding
import ru.nortebex.app.R
import androidx.viewbinding.ViewBinding as ViewBindingHolder

class ActivityWebView : BaseActivity<ViewBindingHolder>() {
    companion object {
        fun handleResultUrl(activity: ActivityWebView, str: String) {
            if (str.startsWith("https://www.example.com/return_url")) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            if (str.startsWith("checkoutsdk://success")) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            if (str.contains("https://checkoutsdk.success", true)) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
    override fun inflateBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.webView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return WebViewBinding(
            view as ConstraintLayout,
            webView,
        )
    }

    /**
     * The lint suppression covers javaScriptEnabled being set to true further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("URL_TO_OPEN")
        if (url == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        binding().webView.webViewClient = object : WebViewClient() {
            // Both overloads are overridden because older WebView versions call the deprecated
            // String variant, so both kinds of navigation reach handleResultUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request returns false, so the WebView handles the load itself without a
                // success check.
                request ?: return false
                val url = request.url.toString()
                view?.loadUrl(url)
                handleResultUrl(this@ActivityWebView, url)
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url ?: return false
                view?.loadUrl(url)
                handleResultUrl(this@ActivityWebView, url)
                return false
            }
        }
        binding().webView.settings.javaScriptEnabled = true
        binding().webView.loadUrl(url)
    }

    private fun binding() = (binding as WebViewBinding)
}
