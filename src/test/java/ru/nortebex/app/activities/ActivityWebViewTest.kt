package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.R

/**
 * The confirmation page opens the URL it is given; a bank page keeps it open, and the
 * payment's return address ends it with RESULT_OK. Runs under the manifest's application (BaseActivity).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityWebViewTest {
    @Test
    fun theReturnAddressEndsThePageWithOk() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityWebView::class.java)
            .putExtra("URL_TO_OPEN", "http://127.0.0.1:8089/confirm/1")
        val activity = Robolectric.buildActivity(ActivityWebView::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(R.id.webView)!!
        assertEquals("http://127.0.0.1:8089/confirm/1", shadowOf(web).lastLoadedUrl)

        web.webViewClient.shouldOverrideUrlLoading(web, "https://bank.example/3ds")
        assertFalse(activity.isFinishing)
        web.webViewClient.shouldOverrideUrlLoading(web, "checkoutsdk://success")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
