// Stand-in for an R8-shortened name: tb.a_2 is com.google.android.play.core.splitcompat.SplitCompat.
package tb

import android.content.Context
import com.google.android.play.core.splitcompat.SplitCompat

object a_2 {
    /** c(context, false) is what SplitCompat.install(context) runs; the flag is always false here. */
    @JvmStatic
    fun c(context: Context, activity: Boolean): Boolean = SplitCompat.install(context)
}
