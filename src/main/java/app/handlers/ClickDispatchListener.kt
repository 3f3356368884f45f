/*
 * A single click listener whose kind picks the action. With 0 it reads the four edit fields of
 * ActivityMyServerEdit and saves an updated copy of the server. With 1 it asks MyServersAdapter to
 * remove the item. Any other value forwards the BankCardView, the Intent and the clicked view to
 * BankCardView.g. owner and payload must have the types that kind expects, or the casts throw
 * ClassCastException.
 */
package app.handlers

import adapters.MyServersAdapter
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.model.UserServer
import app.models.coroutines.MyServerEditCoroutine
import app.utils.TextFieldUtils
import app.ui.binding.ActivityMyServerEditBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityMyServerEdit
import ru.nortebex.app.activities.ActivityMyServerEdit.SaveResultHandler
import ru.nortebex.app.models.MyServerModel
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView

internal class ClickDispatchListener(private val kind: Int, private val owner: Any, private val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = owner as ActivityMyServerEdit
                val server = payload as UserServer
                val nameET = (activity.binding as ActivityMyServerEditBinding).content.etName
                val name = TextFieldUtils.textOf(nameET)
                val loginET = (activity.binding as ActivityMyServerEditBinding).content.etLogin
                val login = TextFieldUtils.textOf(loginET)
                val passwordET = (activity.binding as ActivityMyServerEditBinding).content.etPassword
                val password = TextFieldUtils.textOf(passwordET)
                val addressET = (activity.binding as ActivityMyServerEditBinding).content.etAddress
                val address = TextFieldUtils.textOf(addressET)
                // Keeps the server id, replaces the edited fields
                val saveServer = server.copy(name = name, configData = address, email = login, password = password)
                val vm = activity.viewModel
                val handler = SaveResultHandler(activity, saveServer)
                // The save runs on Dispatchers.IO in the view model's scope, and SaveResultHandler
                // receives the same copy that is saved.
                vm.viewModelScope.launch(Dispatchers.IO) { MyServerEditCoroutine(vm, saveServer, handler).run() }
            }
            1 -> {
                val adapter = owner as MyServersAdapter
                val item = payload as UserServer
                // Removal is left entirely to the adapter.
                adapter.onRemove(item)
            }
            else -> {
                val cardView = owner as BankCardView
                val intent = payload as Intent
                BankCardView.g(cardView, intent, view)
            }
        }
    }
}
