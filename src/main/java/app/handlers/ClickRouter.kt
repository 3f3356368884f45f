/*
 * Routes a click to one of several behaviours chosen by the integer action fixed at construction,
 * casting the untyped target to the type that branch expects. The branches copy the connection
 * address to the clipboard and show a snackbar, open an account-creation dialog, reveal a search
 * field with a circular animation and the soft keyboard, hand the click to static handlers of
 * other components, or invoke a no-argument function. Any action outside 0–6 goes to the last
 * branch. A target whose type does not match its action throws ClassCastException at click time.
 */
package app.handlers

import android.animation.Animator
import android.content.ClipData
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import dialogs.CreateAccountDialog
import app.ui.binding.ConnectionInfoBinding
import app.logging.ErrorLogger as ExceptionLogger
import kotlin.math.hypot
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityConnectionInfo
import ru.nortebex.app.activities.ActivityOutOfDevices
import ru.nortebex.app.activities.CreateAccountAction
import ru.nortebex.app.views.SearchAppBar
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment
import ru.evtatia.sdk.auth.passport.ChangeEmailSuccessDialog
import ru.evtatia.sdk.auth.yandexAcquire.enrollment.YandexAcquireEnrollmentFragment
import spay.sdk.view.BnplButtonCompositeView

/**
 * Click listener that dispatches to one of several targets selected by [action]
 */
class ClickRouter (private val target: Any, private val action: Int)
        : View.OnClickListener {
    
    override fun onClick(v: View) {  when(action) {
        
        0 -> {
            val info = target as ActivityConnectionInfo
            var text = (info.binding as ConnectionInfoBinding).ipText.text.toString()
            // fall back to the stored address when the field is empty
            if (text.isBlank()) text = info.connectionInfo.serverIp
            // If both the field and the stored server address are blank, nothing is copied and no
            // snackbar appears.
            if (!text.isBlank()) {
                try {
                    val data = ClipData.newPlainText("", text)
                    info.clipboardManager.setPrimaryClip(data)
                } catch (e: Exception) {
                    ExceptionLogger.log(e, true)
                }
                val root = (info.binding as ConnectionInfoBinding).root
                // The snackbar is outside the try, so it is shown whether or not setting the clip
                // threw.
                Snackbar.make(root, root.resources.getText(R.string.copied), Snackbar.LENGTH_SHORT).show()
            }
        }
        
        1 -> {
            val devices = target as ActivityOutOfDevices
            // The dialog receives an action built around the activity.
            val dialog = CreateAccountDialog(CreateAccountAction(devices))
            dialog.show(devices.supportFragmentManager, dialog.tag)
        }
    
        2 -> {
            val bar = target as SearchAppBar
            val reveal = bar.searchEditContainer
            try {
                // The reveal grows from the container's centre to a radius of hypot(width,
                // height), which reaches every corner. For example, 300×400 gives 500, over 300
                // ms. If creating it throws, the error is logged and the animator is null, so the
                // field still appears without animation.
                val animator: Animator? = try {
                    ViewAnimationUtils.createCircularReveal(
                        reveal, reveal.width / 2, reveal.height / 2,
                        0f, hypot(reveal.width.toDouble(), reveal.height.toDouble()).toFloat()
                    ).apply { duration = 300L }
                } catch (e: Exception) {
                    ExceptionLogger.log(e, true)
                    null
                }
                // The field is made visible after the animator is built and before it starts.
                reveal.visibility = View.VISIBLE
                val input = bar.searchEditText
                // The keyboard is requested only when focus was actually taken; "input_method" is
                // the input method service name.
                if (input.requestFocus()) {
                    val imm = input.context.getSystemService("input_method") as InputMethodManager
                    imm.showSoftInput(input, 0)
                }
                // Starting is skipped when creation failed.
                animator?.start()
            } catch (e: Exception) {
                ExceptionLogger.log(e, true)
            }
        }
    
        3 -> EmailConfirmFragment.e(target as EmailConfirmFragment, v)
    
        4 -> ChangeEmailSuccessDialog.c(target as ChangeEmailSuccessDialog, v)
        
        5 -> YandexAcquireEnrollmentFragment.c(target as YandexAcquireEnrollmentFragment, v)
        
        // Action 6 expects a function with no arguments, and its result is ignored.
        6 -> (target as Function0<Unit>).invoke()
        
        else -> BnplButtonCompositeView.a(target as BnplButtonCompositeView, v)
        
    }}
    
}
