/*
 * When the dialog appears, passes the fragment's state to J on its behavior, skipping a null
 * behavior.
 */
package app.payment

import android.content.DialogInterface

class BottomSheetShowListener(private val fragment: BaseBottomSheetFragment<*, *>) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val behavior = fragment.behavior
        behavior?.J(fragment.state)
    }
}
