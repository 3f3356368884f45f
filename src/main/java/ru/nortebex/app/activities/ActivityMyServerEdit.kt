/*
 * Builds the screen for editing one saved server: inflateBinding checks the layout's required
 * children in a fixed order and throws on the first one missing. onCreate reads the UserServer
 * from the "DATA" extra, pre-fills the form from it, mirrors the view model's isLoading into the
 * loading overlay, and hands save clicks to ClickDispatchListener together with that server.
 * SaveResultHandler takes the Boolean outcome of a save and either shows an alert or returns the
 * server to the caller.
 */
package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.ActivityMyServerEditBinding
import app.ui.binding.ServerFormBinding
import dialogs.AlertBuilder
import app.handlers.ClickDispatchListener
import app.model.UserServer
import ru.nortebex.app.R
import ru.nortebex.app.models.MyServerModel
import androidx.viewbinding.ViewBinding as ViewBindingHolder

class ActivityMyServerEdit : BaseActivity<ViewBindingHolder>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background
) {

    /**
     * Created by viewModels() on first access and kept for this activity's lifetime.
     */
    val viewModel : MyServerModel by viewModels()

    /**
     * missingId always holds the id of the view being checked next, so any null lookup falls
     * through to the throw with that id. For example, if loadingContainer is found but
     * server_container is not, the message names server_container.
     */
    override fun inflateBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_my_server_edit, null, false)
        // Id of the view that is reported when a required child is missing
        var missingId = R.id.loadingContainer
        val loadingContainer = o_2.j(view, R.id.loadingContainer) as ConstraintLayout?
        if (loadingContainer != null) {
            missingId = R.id.server_container
            val serverContainer: View? = o_2.j(view, R.id.server_container)
            if (serverContainer != null) {
                // The server_container child is bound as a nested ServerFormBinding, and the form
                // fields used in onCreate come from it.
                val serverForm = ServerFormBinding.bind(serverContainer)
                // The toolbar is only checked for presence and is not passed into the binding.
                if ((o_2.j(view, R.id.toolbar) as MaterialToolbar?) != null) {
                    return ActivityMyServerEditBinding(view as ConstraintLayout, loadingContainer, serverForm)
                }
                missingId = R.id.toolbar
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val userServer = intent?.let {
            // From API 33 the typed overload is used; below it the untyped call is cast with as?,
            // so an extra of another type yields null instead of throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra("DATA", UserServer::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("DATA") as? UserServer
            }
        }
        // With no server there is nothing to edit, so the activity closes before any field is
        // filled.
        if (userServer == null) {
            finish()
            return
        }

        (binding as ActivityMyServerEditBinding).serverForm.nameInput.setText(userServer.name)
        (binding as ActivityMyServerEditBinding).serverForm.passwordInput.setText(userServer.password)
        (binding as ActivityMyServerEditBinding).serverForm.loginInput.setText(userServer.email)
        (binding as ActivityMyServerEditBinding).serverForm.configDataInput.setText(userServer.configData)
        (binding as ActivityMyServerEditBinding).serverForm.saveButton.isEnabled = true

        // The observer is tied to this activity's lifecycle; true shows loadingContainer and false
        // hides it.
        viewModel.isLoading.observe(this, ObserverWrapper<Boolean> {
            (binding as ActivityMyServerEditBinding).loadingContainer.isVisible = it
        })

        (binding as ActivityMyServerEditBinding).serverForm.saveButton.setOnClickListener(
            ClickDispatchListener(0, this, userServer)
        )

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

    class SaveResultHandler(
        private val edit: ActivityMyServerEdit,
        private val server: UserServer
    ) : (Boolean) -> Unit {

        override fun invoke(result: Boolean) {
            // On false the activity stays open and only an alert is shown.
            if (!result) {
                AlertBuilder(edit).apply {
                    setTitle(R.string.cannot_edit_server_title)
                    setMessage(R.string.cannot_add_server_body)
                    create()
                    show()
                }
            }
            else {
                // On true, the server object given at construction goes back under "RESULT_DATA"
                // with RESULT_OK before finishing.
                val returnIntent = Intent()
                returnIntent.putExtra("RESULT_DATA", server)
                edit.setResult(Activity.RESULT_OK, returnIntent)
                edit.finish()
            }
        }


    }
}
