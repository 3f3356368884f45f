// Stand-in for an R8-shortened name: j3.g_2 is androidx.core.content.res.ResourcesCompat (a_2.a = getDrawable, b_2.a = getColor).
package j3

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object g_2 {
    object a_2 {
        @JvmStatic fun a(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)
    }

    object b_2 {
        @JvmStatic fun a(resources: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(resources, id, theme)
    }
}
