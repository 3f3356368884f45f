// Stand-in for the document viewer of the vendored zaltafen sign-in SDK (zaltafen.sdk.auth.view.activity.WebViewActivity),
// whose own file is not in the tree: a WebView screen that loads the intent's "url" extra (or its data), with a back
// button that steps back through the page history (webview.BackClickListener) and a page client (e) that opens a
// document link through the online viewer (webview.OpenDocumentRunnable).
package zaltafen.sdk.auth.view.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import webview.BackClickListener
import webview.OpenDocumentRunnable

class WebViewActivity : Activity() {

    /** The page client of [`val$e`]: a link ending in a document extension opens in the online viewer. */
    class e(@JvmField val `val$e`: WebView) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri: Uri = request.url
            val path = uri.path ?: return false
            if (DOCUMENTS.none { path.endsWith(it, ignoreCase = true) }) return false
            view.post(OpenDocumentRunnable(this, uri))
            return true
        }
    }

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = e(webView)
        val back = Button(this).apply { text = "\u2190" }
        back.setOnClickListener(BackClickListener(webView, this, true))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(back)
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        (intent.getStringExtra("url") ?: intent.dataString)?.let { webView.loadUrl(it) }
    }

    private companion object {
        val DOCUMENTS = listOf(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx")
    }
}
