/*
 * Base for bottom sheets whose view comes from a subclass binding and whose theme follows the
 * stored theme mode. Mode 0 follows the system night flag, and mode 2 forces dark. Any other mode,
 * or any exception while reading settings, gives the light style, and the exception is logged.
 * onCreateView stores the binding and returns its root, and onDestroyView clears it.
 */
package dialogs

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.device.LooperUtil
import app.logging.ErrorLogger
import ru.nortebex.app.R
import app.utils.SettingUtils as ApplicationSettings

abstract class BaseBottomSheetDialog<VB : ViewBinding> : BottomSheetDialogFragment() {
  /**
   * Non-null only between onCreateView and onDestroyView, and subclasses read it with !!, so using
   * it outside that window throws.
   */
  var binding: VB? = null
  final override fun getTheme(): Int {
    try {

      val context: Context = requireContext()

      LooperUtil.ensureLoopers()
      val settings = ApplicationSettings(context)
      val themeMode = settings.run { readSettings() }.themeMode

      // 0 follows the system night mode, 2 forces the dark theme
      val dark =
          when (themeMode) {
            // Example: with mode 0 and the device in night mode, the masked uiMode equals
            // UI_MODE_NIGHT_YES, so BottomDialogDark is returned.
            0 -> context.getResources().getConfiguration().uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            else -> themeMode == 2
          }

      if (dark) return R.style.BottomDialogDark

    } catch (e: Exception) {
      ErrorLogger.log(e, true)
    }
    return R.style.BottomDialog
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = bindingFactory(inflater, container)


    val context = inflater.context
    LooperUtil.ensureLoopers()
    val appSettings = ApplicationSettings(context)
    val themeMode = appSettings.run { readSettings().themeMode }

    val isDarkMode =
        if (themeMode == 0) {
          context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else {
          themeMode == 2
        }

    if (isDarkMode) {
    }

    return binding!!.root
  }

  final override fun onDestroyView() {
    // Cleared before calling super so the binding, which holds the destroyed view tree, is not
    // kept by the fragment.
    binding = null
    super.onDestroyView()
  }

  abstract fun bindingFactory(inflater: LayoutInflater, parent: ViewGroup?): VB
}
