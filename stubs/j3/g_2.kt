// Stand-in for an R8-shortened name: j3.g_2 is androidx.core.content.res.ResourcesCompat (a_2.a = getDrawable, b_2.a = getColor).
package j3

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

class g_2 private constructor() {
    object a_2 {
        @JvmStatic
        fun a(res: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(res, id, theme)
    }

    object b_2 {
        @JvmStatic
        fun a(res: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(res, id, theme)
    }
}
