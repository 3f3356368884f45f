/*
 * Shows the details of one saved server passed in the "SERVER_INFO" extra and wires its actions.
 * inflateBinding checks twelve required children in a fixed order and throws on the first one
 * missing. onCreate finishes at once when there is no server, otherwise fills the fields through
 * bindServerInfo, mirrors the view model's isLoading into the loading overlay, and attaches the
 * cancel, toolbar-menu and save listeners. Results of activities launched through resultLauncher
 * go to ServerInfoResultListener, which gets this activity.
 */
package ru.nortebex.app.activities

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.ProfileEditBinding
import app.listeners.ClickListener
import app.handlers.MultiActionClickListener
import app.handlers.ServerInfoResultListener
import menu.ToolbarMenuListener
import app.model.UserServer
import ru.nortebex.app.R
import ru.nortebex.app.models.MyServerModel
import androidx.viewbinding.ViewBinding as ViewBindingHolder

class ActivityMyServerInfo : BaseActivity<ViewBindingHolder>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background
) {

    /**
     * Created by viewModels() on first access and kept for this activity's lifetime.
     */
    val viewModel : MyServerModel by viewModels()


    /**
     * Read from the intent on first access and then cached, so later changes to the intent are not
     * seen. From API 33 the typed overload is used; below it a value of another type becomes null
     * through as?.
     */
    val serverInfo : UserServer? by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra("SERVER_INFO", UserServer::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("SERVER_INFO") as? UserServer
            }
        }
    }

    /**
     * Registered as a field initializer, so the registration happens during construction, before
     * the activity reaches STARTED, as the result API requires.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult(), ServerInfoResultListener(this))

    /**
     * missingId always holds the id of the view being checked next, so any null lookup falls
     * through to the throw with that id. linearLayout5, login and password are only checked for
     * presence; the other nine children are passed into ProfileEditBinding.
     */
    override fun inflateBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_my_server_info, null, false)
        // Id of the view that is reported when a required child is missing
        var missingId = R.id.connect
        val connect = o_2.j(view, R.id.connect) as MaterialButton?
        if (connect != null) {
            missingId = R.id.delete_server
            val deleteServer = o_2.j(view, R.id.delete_server) as MaterialButton?
            if (deleteServer != null) {
                missingId = R.id.etIp
                val etIp = o_2.j(view, R.id.etIp) as TextInputEditText?
                if (etIp != null) {
                    missingId = R.id.etLogin
                    val etLogin = o_2.j(view, R.id.etLogin) as TextInputEditText?
                    if (etLogin != null) {
                        missingId = R.id.etName
                        val etName = o_2.j(view, R.id.etName) as TextInputEditText?
                        if (etName != null) {
                            missingId = R.id.etPassword
                            val etPassword = o_2.j(view, R.id.etPassword) as TextInputEditText?
                            if (etPassword != null) {
                                missingId = R.id.linearLayout5
                                if ((o_2.j(view, R.id.linearLayout5) as LinearLayout?) != null) {
                                    missingId = R.id.loadingContainer
                                    val loadingContainer = o_2.j(view, R.id.loadingContainer) as ConstraintLayout?
                                    if (loadingContainer != null) {
                                        missingId = R.id.login
                                        if ((o_2.j(view, R.id.login) as TextInputLayout?) != null) {
                                            missingId = R.id.password
                                            if ((o_2.j(view, R.id.password) as TextInputLayout?) != null) {
                                                missingId = R.id.serverLoginCredentials
                                                val serverLoginCredentials =
                                                    o_2.j(view, R.id.serverLoginCredentials) as LinearLayout?
                                                if (serverLoginCredentials != null) {
                                                    missingId = R.id.toolbar
                                                    val toolbar = o_2.j(view, R.id.toolbar) as MaterialToolbar?
                                                    if (toolbar != null) {
                                                        return ProfileEditBinding(
                                                            view as ConstraintLayout, connect, deleteServer,
                                                            etIp, etLogin, etName, etPassword,
                                                            loadingContainer, serverLoginCredentials, toolbar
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
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading serverInfo here triggers the lazy lookup the first time.
        val server : UserServer? = serverInfo

        // Finishing and returning early means no listener or observer is attached when the extra
        // is missing.
        if (server == null) {
            finish()
            return
        }

        bindServerInfo(server)
        // The observer is tied to this activity's lifecycle; true shows loadingContainer and false
        // hides it.
        viewModel.isLoading.observe(this, ObserverWrapper<Boolean> {
            (binding as ProfileEditBinding).loadingContainer.isVisible = it
        })
        (binding as ProfileEditBinding).cancelButton.setOnClickListener(ClickListener(this, 1))
        (binding as ProfileEditBinding).toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        (binding as ProfileEditBinding).saveButton.setOnClickListener(MultiActionClickListener(this, 0))


    }

    /**
     * Public and safe to call again with new data; a null argument leaves every field unchanged.
     * Each value goes to a fixed input: name to phoneInput, email to emailInput, password to
     * addressInput and configData to nameInput. The credentials row is shown only when email has a
     * non-whitespace character, so an email of "  " hides it.
     */
    fun bindServerInfo(itemData : UserServer?) {
        if (itemData == null) {
            return
        }

        // bind server info from itemData
        (binding as ProfileEditBinding).phoneInput.setText(itemData.name)
        (binding as ProfileEditBinding).serverLoginCredentials.isVisible = !itemData.email.isBlank()
        (binding as ProfileEditBinding).emailInput.setText(itemData.email)
        (binding as ProfileEditBinding).addressInput.setText(itemData.password)
        (binding as ProfileEditBinding).nameInput.setText(itemData.configData)
    }

    /**
     * Adapts a lambda to Observer; two wrappers are equal when they hold the same handler, and
     * hashCode follows the handler to match.
     */
    private class ObserverWrapper<T>(private val handler : (T)->Unit) : Observer<T> {
        override fun onChanged(img: T) = handler(img)
        override fun equals(other: Any?) = other is Observer<*>
                && other is ObserverWrapper<*>
                && handler == other.handler
        override fun hashCode() = handler.hashCode()
    }
}
