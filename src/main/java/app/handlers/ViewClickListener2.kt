package app.handlers

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.extensions.text
import app.model.UserServer
import app.models.coroutines.saveServer
import app.ui.binding.LoginBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quadedex.QuadeDexFragment
import quadedex.ServerSaveLambda
import ru.nortebex.app.activities.ActivityAddServer
import ru.nortebex.app.activities.ActivityDevices
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

/**
 * kind 0: the devices screen's "add devices" button opens the tariff change with more devices
 * (ActivityDevices); kind 3: the file-import form saves the server read from the picked file
 * (QuadeDexFragment). Any other target type throws ClassCastException on click.
 */
class ViewClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as ActivityDevices
                val intent = Intent(activity, ActivitySubscriptionRenewal::class.java)
                intent.putExtra("TARIFF_UPPER", true)
                intent.putExtra("CAN_CHANGE_TARIFF", true)
                intent.putExtra("BUNDLE_USER_SUBSCRIPTION", activity.subscriptionInfo)
                activity.startActivity(intent)
            }
            else -> {
                val fragment = target as QuadeDexFragment
                val form = fragment.binding as LoginBinding
                // The file's whole text is the server's config; the form gives name and credentials.
                val serverData = Ref.ObjectRef<UserServer>()
                serverData.element = UserServer(
                    1L, form.etName.text(), fragment.fileContent, form.etLogin.text(), form.etPassword.text()
                )
                val activity = fragment.activity as? ActivityAddServer ?: return
                val model = activity.serverViewModel.value
                model.viewModelScope.launch(Dispatchers.IO) {
                    saveServer(model, serverData.element, ServerSaveLambda(serverData, activity, fragment))
                }
            }
        }
    }
}
