/*
 * On a click, goes back in the WebView when hasHistory is set and the WebView can go back, and
 * otherwise finishes the activity. With hasHistory set but no WebView, a click does nothing.
 */
package webview

import android.view.View
import android.webkit.WebView
import zaltafen.sdk.auth.view.activity.WebViewActivity

class BackClickListener(
    private val webView: WebView?,
    private val activity: WebViewActivity,
    private val hasHistory: Boolean
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (hasHistory) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else activity.finish()
            }
        } else activity.finish()
    }
}
