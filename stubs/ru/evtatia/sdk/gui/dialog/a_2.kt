// Stand-in for an R8-shortened dialog of the GUI SDK (ru.evtatia.sdk.gui.dialog.a_2, not served):
// no screen of the app shows it; only its two button handlers, which the app's shared click
// listeners call (b, c), are here: each closes the dialog.
package ru.evtatia.sdk.gui.dialog

import android.view.View
import androidx.fragment.app.DialogFragment

open class a_2 : DialogFragment() {
    companion object {
        @JvmStatic
        fun b(dialog: a_2, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun c(dialog: a_2, view: View?) {
            dialog.dismiss()
        }
    }
}
