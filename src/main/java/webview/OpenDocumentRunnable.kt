package webview

import android.net.Uri
import zaltafen.sdk.auth.view.activity.WebViewActivity

class OpenDocumentRunnable(private val webView: WebViewActivity.e, private val uri: Uri) :
    Runnable {
    // shows the document through Google's online viewer
    override fun run() {
        // The uri is inserted encoded as the viewer's url parameter.
        webView.`val$e`.loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(uri.toString())}")
    }
}
