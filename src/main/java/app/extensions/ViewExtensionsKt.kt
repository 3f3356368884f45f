/*
 * Collects view and context helpers. The toast helpers post Runnables to a main-looper Handler, so
 * callers on any thread can use them, and the SVG loader hands Coil the SvgDecoderFactory.
 */
package app.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import app.logging.ErrorLogger
import coil.load

fun EditText.hideKeyboard(clearFocus: Boolean) {
    if (clearFocus) {
        clearFocus()
    }
    // A missing input method service is skipped by the safe cast, and failures from the service
    // are logged instead of thrown.
    try {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            windowToken, 0
        )
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
    }
}

/**
 * Loads an svg from the app assets with the Coil library
 */
fun AppCompatImageView.loadSvg(svg: String) {
    if (svg.isBlank()) {
        return
    }
    val baseUrl = "file:///android_asset/"
    val path = if (svg.startsWith(baseUrl).not()) baseUrl + svg else svg
    load(path) {
        decoderFactory(SvgDecoderFactory())
    }
}

/**
 * Replaces every occurrence of linkText with an anchor to link. For example, "see docs" with
 * linkText docs and link u gives see <a href="u">docs</a>.
 */
fun String.makeLink(linkText: String, link: String): String {
    return replace(
        linkText,
        "<a href=\"$link\">$linkText</a>"
    )
}

/**
 * Show toast from any thread and context
 */
fun Context.showToastResId(@StringRes resId: Int) {
    // A new Handler on the main looper is made for each call, so the Runnable runs on the main
    // thread once the current main-thread work is done.
    val mainHandler = Handler(Looper.getMainLooper())
    mainHandler.post(ToastResRunnable(this, resId, 0))
}

/**
 * Show toast from any thread and context
 */
fun Context.showToast(message: String) {
    val mainHandler = Handler(Looper.getMainLooper())
    mainHandler.post(ToastRunnable(this, Toast.LENGTH_SHORT, message))
}
