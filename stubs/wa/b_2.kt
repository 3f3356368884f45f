// Stand-in for an R8-shortened name: wa.b_2 is material's MaterialAlertDialogBuilder(context, themeResId).
// Its field a stands for the builder's AlertParams (a = context, f = message, g = positive button
// text, h = positive button listener) and a() for create(); the dialog is built by the real builder.
package wa

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class b_2(context: Context, themeResId: Int) {
    private val builder = MaterialAlertDialogBuilder(context, themeResId)

    @JvmField
    val a = Params(builder.context)

    class Params(@JvmField val a: Context) {
        @JvmField var f: CharSequence? = null
        @JvmField var g: CharSequence? = null
        @JvmField var h: DialogInterface.OnClickListener? = null
    }

    fun a(): AlertDialog = builder.setMessage(a.f).setPositiveButton(a.g, a.h).create()
}
