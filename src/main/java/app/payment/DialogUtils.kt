/*
 * Static helper for swapping bottom sheets, callable from Java through @JvmStatic.
 */
package app.payment

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

object DialogUtils {
    /**
     * Закрывает все открытые BottomSheet-диалоги менеджера и показывает переданный диалог.
     */
    @JvmStatic
    fun showBottomSheet(
        dialog: BaseBottomSheetFragment<*, *>,
        fragmentManager: FragmentManager,
        tag: String,
    ) {
        // Only fragments attached directly to this manager are checked; sheets in child managers
        // stay open.
        fragmentManager.fragments.forEach { fragment ->
            (fragment as? BottomSheetDialogFragment)?.dismiss()
        }
        dialog.show(fragmentManager, tag)
    }
}
