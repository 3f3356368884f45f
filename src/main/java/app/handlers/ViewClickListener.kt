/*
 * One click listener shared by several screens, where kind picks both the expected target type and
 * the action. The actions are opening language settings, saving a server from the add-server form,
 * handing the click to two auth fragments, or finishing a payment-method activity. A target of the
 * wrong type for its kind throws on the cast.
 */
package app.handlers

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.extensions.text
import app.model.UserServer
import app.models.coroutines.SaveServerContinuation
import app.ui.binding.ServerFormBinding
import quadedex.AddServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ru.nortebex.app.activities.ActivityAddServer
import ru.nortebex.app.activities.ActivitySettings
import ru.nortebex.app.activities.ActivitySettingsLanguage
import ru.evtatia.sdk.auth.email.select.EmailSelectFragment
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfoFragment
import ru.evtatia.sdk.kassa.payments.contract.SavePaymentMethodInfoActivity

class ViewClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as ActivitySettings
                activity.startActivity(Intent(activity, ActivitySettingsLanguage::class.java))
            }
            1 -> {
                val fragment = target as AddServerFragment
                // Invalid input stops the click here, before any form field is read.
                if (!fragment.validateInputs(updateView = true)) return
                val serverName = (fragment.binding!! as ServerFormBinding).etName.text()
                val serverLogin = (fragment.binding!! as ServerFormBinding).etLogin.text()
                val serverPassword = (fragment.binding!! as ServerFormBinding).etPassword.text()
                val serverIp = (fragment.binding!! as ServerFormBinding).etAddress.text()
                val serverData = Ref.ObjectRef<UserServer>()
                // The new server is built with id 1L and the four form fields; the Ref wrapper
                // lets SaveServerCallback share the same object.
                serverData.element = UserServer(1L, serverName, serverIp, serverLogin, serverPassword)
                // If the fragment is not attached to an ActivityAddServer, or the view model is
                // not yet set, the click saves nothing.
                val server = fragment.activity as? ActivityAddServer
                if (server != null) {
                    val value = server.serverViewModel.value
                    if (value != null) {
                        val data = serverData.element
                        val callback = AddServerFragment.SaveServerCallback(serverData, server, fragment)
                        // The save runs in the view model's scope on the IO dispatcher, so it
                        // stays off the main thread and is cancelled when the view model is
                        // cleared.
                        value.viewModelScope.launch(Dispatchers.IO) {
                            SaveServerContinuation(value, data, callback)()
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as EmailSelectFragment
                EmailSelectFragment.c(fragment, view)
            }
            3 -> {
                val fragment = target as QrAuthInfoFragment
                QrAuthInfoFragment.e(fragment, view)
            }
            else -> {
                val activity = target as SavePaymentMethodInfoActivity
                activity.finish()
            }
        }
    }
}
