// Stand-in for an R8-shortened name: xl.d_2 is the app's technical-works alert factory as the
// connection block's click calls it, xl.d_2.a(context, onOk).i() (the same shape as
// dialogs.DialogFactory.create(context, onOk).i()); it hands on to DialogFactory.
package xl

import android.content.Context
import dialogs.DialogFactory

object d_2 {
    @JvmStatic
    fun a(context: Context, onOk: () -> Unit): DialogFactory.Dialog = DialogFactory.create(context, onOk)
}
