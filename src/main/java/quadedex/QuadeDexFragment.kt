/*
 * Lets the user pick a server file with the system document picker, then shows a form filled in
 * from that file. The picker callback shows the loader and starts readFile on a background
 * coroutine. readFile keeps the whole text in fileContent, takes the first usable "remote" address
 * into remoteServer, copies it into the address and name fields and then shows the form. showState
 * is the single switch for the screen's visible sections and alerts, and it posts to the main
 * looper so the IO code can call it. createBinding builds the LoginBinding that every binding!!
 * cast here relies on.
 */
package quadedex

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingFragment
import app.listeners.ClickListener
import app.handlers.ViewClickListener2
import app.ui.binding.LoginBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import dialogs.AlertBuilder
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.nortebex.app.R

class QuadeDexFragment : BaseBindingFragment<ViewBinding>(0) {
    companion object {
        const val sentinel = 0
    }

    /**
     * Holds the full text of the last file read, with each line ending in '\n' whatever terminator
     * the file used; it stays empty until a read finishes.
     */
    var fileContent: String = ""
    /**
     * The launcher is registered while the fragment is being constructed, because AndroidX
     * requires result launchers to be registered before the fragment reaches the created state.
     * OpenDocument takes its array of MIME types when launched.
     */
    val filePicker: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), PickResultCallback(this))
    /**
     * Holds the address from the first line of the form "remote <address>". It is only written
     * while blank, so once it is set, later matching lines do not replace it.
     */
    var remoteServer: String = ""

    /**
     * Suspends for half a second before opening the stream, so it must run in a coroutine. Every
     * UI update goes through the main looper, because the caller launches this on Dispatchers.IO.
     */
    suspend fun readFile(uri: Uri) {
        try {
            delay(500L)
            // use closes the stream, and the reader wrapping it, when the block ends or throws. If
            // the resolver returns null the block is skipped, nothing is posted and the screen
            // stays in the loading state.
            requireContext().contentResolver.openInputStream(uri)?.use { stream ->
                val reader = BufferedReader(InputStreamReader(stream))
                val builder = StringBuilder()
                var line: String? = null
                withContext(Dispatchers.IO) {
                    while (true) {
                        line = reader.readLine()
                        if (line == null) {
                            break
                        }
                        // readLine strips the line terminator and a '\n' is added back, so
                        // "a\r\nb" becomes "a\nb\n" in builder.
                        builder.append(line).append('\n')
                        // The first "remote <address>" line supplies the server address
                        if (remoteServer.isBlank()) {
                            val current = line ?: ""
                            // Matching is case-sensitive and needs a space after the keyword:
                            // "remote host 443" gives "host", while "Remote host" and
                            // "remote\thost" do not match.
                            if (current.startsWith("remote ", false)) {
                                // Splitting on single spaces keeps empty pieces, so "remote  host"
                                // and a bare "remote " both give an empty token. remoteServer then
                                // stays blank, and a later remote line can still fill it.
                                remoteServer = current.split(" ").getOrNull(1) ?: ""
                            }
                        }
                    }
                }
                fileContent = builder.toString()
                // The fields and the state are set together on the main thread after the whole
                // file is read, and the same address goes into both etAddress and etName.
                Handler(Looper.getMainLooper()).post {
                    (binding!! as LoginBinding).etAddress.setText(remoteServer)
                    (binding!! as LoginBinding).etName.setText(remoteServer)
                    showState(3)
                }
            }
        } catch (e: Exception) {
            // Any exception from opening or reading is logged and turned into state 2, which goes
            // back to the pick button and shows the file error alert.
            ErrorLogger.log(e, true)
            showState(2)
        }
    }

    /**
     * Checks the inflated layout's children in a fixed order and sets missingId just before each
     * lookup, so the exception after the chain names the first absent view. Several views are only
     * checked for presence and are not passed to LoginBinding. Example: if etLogin is missing, the
     * chain stops there and the message carries the resource name of R.id.etLogin.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.fragment_add_server_file, container, false)
        var missingId = R.id.button_load_container
        val buttonLoadContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.button_load_container)
        if (buttonLoadContainer != null) {
            missingId = R.id.button_load_file
            val buttonLoadFile = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.button_load_file)
            if (buttonLoadFile != null) {
                missingId = R.id.circularProgressIndicator
                if (ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, R.id.circularProgressIndicator) != null) {
                    missingId = R.id.etAddress
                    val etAddress = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.etAddress)
                    if (etAddress != null) {
                        missingId = R.id.etLogin
                        val etLogin = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.etLogin)
                        if (etLogin != null) {
                            missingId = R.id.etName
                            val etName = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.etName)
                            if (etName != null) {
                                missingId = R.id.etPassword
                                val etPassword = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.etPassword)
                                if (etPassword != null) {
                                    missingId = R.id.get_email_code
                                    val getEmailCode = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.get_email_code)
                                    if (getEmailCode != null) {
                                        missingId = R.id.imageViewSvg
                                        if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageViewSvg) != null) {
                                            missingId = R.id.linearLayout5
                                            if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.linearLayout5) != null) {
                                                missingId = R.id.loader_container
                                                val loaderContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.loader_container)
                                                if (loaderContainer != null) {
                                                    missingId = R.id.materialTextView3
                                                    if (ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.materialTextView3) != null) {
                                                        missingId = R.id.materialTextView4
                                                        if (ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.materialTextView4) != null) {
                                                            missingId = R.id.passwordLayout
                                                            if (ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.passwordLayout) != null) {
                                                                missingId = R.id.server_container
                                                                val serverContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.server_container)
                                                                if (serverContainer != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's root must be that type or this throws
                                                                    // ClassCastException.
                                                                    return LoginBinding(
                                                                        rootView as ConstraintLayout,
                                                                        buttonLoadContainer,
                                                                        buttonLoadFile,
                                                                        etAddress,
                                                                        etLogin,
                                                                        etName,
                                                                        etPassword,
                                                                        getEmailCode,
                                                                        loaderContainer,
                                                                        serverContainer
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that view's
        // ID.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // 0: pick button, 1: loading, 2: read error, 3: server form, 4: server could not be added
    fun showState(state: Int) {
        Handler(Looper.getMainLooper()).post {
            when (state) {
                0 -> {
                    val constraintLayout = (binding!! as LoginBinding).loaderContainer
                    constraintLayout.visibility = View.GONE
                    val constraintLayout3 = (binding!! as LoginBinding).buttonLoadContainer
                    constraintLayout3.visibility = View.VISIBLE
                }
                1 -> {
                    val constraintLayout2 = (binding!! as LoginBinding).loaderContainer
                    constraintLayout2.visibility = View.VISIBLE
                    val constraintLayout4 = (binding!! as LoginBinding).buttonLoadContainer
                    constraintLayout4.visibility = View.GONE
                }
                2 -> {
                    // The nested showState posts a second runnable, so the reset to the pick
                    // button runs after this alert is shown, not before it.
                    showState(0)
                    val alertBuilder2 = AlertBuilder(requireContext())
                    alertBuilder2.setTitle(R.string.cannot_add_server_file_title)
                    alertBuilder2.setMessage(R.string.cannot_add_server_file_body)
                    alertBuilder2.create()
                    alertBuilder2.show()
                }
                // Hides both the loader and the pick button and reveals the server form that
                // readFile filled in.
                3 -> {
                    val constraintLayout5 = (binding!! as LoginBinding).loaderContainer
                    constraintLayout5.visibility = View.GONE
                    val constraintLayout6 = (binding!! as LoginBinding).buttonLoadContainer
                    constraintLayout6.visibility = View.GONE
                    val constraintLayout7 = (binding!! as LoginBinding).serverContainer
                    constraintLayout7.visibility = View.VISIBLE
                }
                // Shows only an alert and leaves the visible sections as they are, so the form
                // stays on screen.
                4 -> {
                    val alertBuilder = AlertBuilder(requireContext())
                    alertBuilder.setTitle(R.string.cannot_add_server_title)
                    alertBuilder.setMessage(R.string.cannot_add_server_body)
                    alertBuilder.create()
                    alertBuilder.show()
                }
            }
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        (binding!! as LoginBinding).buttonLoadFile.setOnClickListener(ClickListener(this, 3))
        (binding!! as LoginBinding).getEmailCode.setOnClickListener(ViewClickListener2(this, 3))
    }
}
