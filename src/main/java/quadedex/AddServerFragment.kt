/*
 * Shows a form for adding a server, with address, name, login and password fields, and keeps its
 * continue button enabled only while the address and name are filled in. onViewCreated gives each
 * field a text watcher, and each watcher calls updateValidation with a code for its field. That
 * method revalidates without showing errors and clears every field error. For login or address
 * edits it also copies the login into the name field. SaveServerCallback receives a save's success
 * flag and id, then returns the server to the calling screen, opens its info screen, or shows an
 * error dialog.
 */
package quadedex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import databinding.FragmentAddServerHandleBinding
import dialogs.AlertBuilder
import app.handlers.ViewClickListener
import kotlin.jvm.internal.Ref
import app.model.UserServer
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityAddServer
import ru.nortebex.app.activities.ActivityMyServerInfo
import app.utils.TextFieldUtils

class AddServerFragment : BaseBindingFragment<ViewBinding>(0) {

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    /**
     * Inflates the layout without attaching it to the container and binds it. The base class
     * stores it only as ViewBinding, so the other methods cast it back to
     * FragmentAddServerHandleBinding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding = FragmentAddServerHandleBinding.bind(
        inflater.inflate(
            R.layout.fragment_add_server_handle,
            container,
            false
        )
    )

    /**
     * The changed codes are 1 for login, 2 for address, 3 for name and 4 for password. Passing
     * false to validateInputs keeps it from writing errors, so typing only enables or disables the
     * button and then wipes any earlier messages.
     */
    private fun updateValidation(changed: Int) {
        val binding = this.binding as FragmentAddServerHandleBinding
        binding.buttonContinue.isEnabled = validateInputs(false)
        binding.etAddress.error = null
        binding.etName.error = null
        binding.etLogin.error = null
        binding.etPassword.error = null
        // Edits to the login or address field copy the login into the name field
        if (changed < 3) {
            // Setting the name fires the name field's own watcher, which calls
            // updateValidation(3). Because 3 is not below 3, that nested call only revalidates and
            // does not copy again, so it goes just one level deep.
            binding.etName.setText("%s".format(TextFieldUtils.getText(binding.etLogin)))
        }
    }

    /**
     * Only address and name are required; login and password are never checked. For example, an
     * address of spaces makes the result false even with a name, and with updateView true only the
     * blank fields get an error message.
     */
    fun validateInputs(updateView: Boolean): Boolean {
        val binding = this.binding as FragmentAddServerHandleBinding
        var isConfigOk = true
        var isNameOk = true
        if (TextFieldUtils.getText(binding.etAddress).isBlank()) {
            isConfigOk = false
            if (updateView) {
                binding.etAddress.error = getString(R.string.enter_server_config)
            }
        }
        if (TextFieldUtils.getText(binding.etName).isBlank()) {
            isNameOk = false
            if (updateView) {
                binding.etName.error = getString(R.string.enter_server_name)
            }
        }
        return isConfigOk && isNameOk
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding as FragmentAddServerHandleBinding
        val clickListener = ViewClickListener(
            this,
            1
        )
        binding.buttonContinue.setOnClickListener(clickListener)
        // Each watcher acts in onTextChanged, so validation runs on every keystroke, including
        // edits made in code such as the name copy.
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                updateValidation(2)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                updateValidation(3)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etLogin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                updateValidation(1)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                updateValidation(4)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The server travels in an ObjectRef, so the copy with its new id is written back where the
     * code that built the callback can also see it.
     */
    class SaveServerCallback(
        private val userServer: Ref.ObjectRef<UserServer>,
        private val activity: ActivityAddServer,
        private val fragment: AddServerFragment,
    ) : Function2<Boolean, Long, Unit> {

        override fun invoke(success: Boolean, id: Long) {
            if (success) {
                // The id reported by the save replaces the server's id before the server is passed
                // on. Both branches below therefore carry the saved id.
                userServer.element = userServer.element.copy(id = id)
                // handleBackExtra on the host activity chooses between returning the server as a
                // result and opening its info screen, both under the SERVER_INFO extra.
                if (activity.handleBackExtra) {
                    val returnData = Intent()
                    returnData.putExtra("SERVER_INFO", userServer.element)
                    fragment.activity?.setResult(Activity.RESULT_OK, returnData)
                } else {
                    val context = fragment.requireContext()
                    val info = userServer.element
                    val intent = Intent(context, ActivityMyServerInfo::class.java)
                    intent.putExtra("SERVER_INFO", info)
                    fragment.startActivity(intent)
                }
                // The host activity is finished after either success branch. In the result branch,
                // setResult is called first so the result is delivered.
                fragment.activity?.finish()
            } else {
                // On failure the activity stays open and only an OK dialog is shown, so the user
                // can change the fields and try again.
                val dialog = AlertBuilder(fragment.requireContext())
                dialog.setTitle(R.string.cannot_add_server_title)
                dialog.setMessage(R.string.cannot_add_server_body)
                dialog.addOkButton()
                dialog.show()
            }
        }
    }
}
