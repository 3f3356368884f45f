/*
 * Bottom sheet that offers to create an account, built on the base dialog's binding lifecycle.
 * Create dismisses the sheet and then runs the constructor callback, which defaults to a no-op,
 * while Not now only dismisses. Once the view exists, a coroutine tied to the view lifecycle reads
 * the theme mode with the base class's rule and turns the title white when dark.
 */
package dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.device.LooperUtil
import databinding.DialogCreateAccountBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import app.utils.SettingUtils as ApplicationSettings

class CreateAccountDialog(
  val onClickCreateNewAccount: () -> Unit = NoOpAction,
) : BaseBottomSheetDialog<DialogCreateAccountBinding>() {
  override fun bindingFactory(
    inflater: LayoutInflater,
    parent: ViewGroup?,
  ): DialogCreateAccountBinding {
    return DialogCreateAccountBinding.bind(
        inflater.inflate(R.layout.dialog_create_account, parent, false))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.buttonCreate.setOnClickListener {
      // Dismiss is requested before the callback, so the callback runs while the sheet is already
      // closing.
      dismiss()
      onClickCreateNewAccount.invoke()
    }

    binding!!.buttonNotNow.setOnClickListener { dismiss() }

    // Coroutines in this scope are cancelled when the view's lifecycle ends, so the title update
    // cannot outlive the view.
    val themedScope = viewLifecycleOwner.lifecycleScope

    themedScope.launch {
      val context = requireContext()

      LooperUtil.ensureLoopers()
      val settings = ApplicationSettings(context)
      val themeMode = settings.run { readSettings() }.themeMode

      val dark =
          when (themeMode) {
            // Mode 0 uses the system night flag; otherwise only mode 2 counts as dark.
            0 -> context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            else -> themeMode == 2
          }

      if (dark) {
        val color = requireContext().getColor(R.color.white)
        withContext(Dispatchers.Main) { binding!!.title.setTextColor(color) }
      }
    }
  }

  companion object {
    const val INDEX: Int = 0
  }
}
