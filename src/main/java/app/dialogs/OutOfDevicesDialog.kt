package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.nortebex.app.R

/**
 * The out-of-devices screen's notice for the largest plan: every device slot is used and no bigger
 * plan exists. Its OK runs [onOk].
 */
class OutOfDevicesDialog(private val onOk: () -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.device_full_count_title)
            .setMessage(R.string.device_full_count_body)
            .setPositiveButton(R.string.ok_mes) { _, _ -> onOk() }
            .setNegativeButton(R.string.close_mes, null)
            .create()
}
