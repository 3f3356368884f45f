// Stand-in for an R8-shortened name: d1.a_2 is androidx.compose.ui.Alignment; a_3 holds its Companion values.
package d1

import androidx.compose.ui.Alignment

object a_2 {
    object a_3 {
        @JvmField val a: Alignment = Alignment.TopStart
        @JvmField val e: Alignment = Alignment.Center
        @JvmField val i: Alignment.Vertical = Alignment.Top
        @JvmField val j: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val l: Alignment.Horizontal = Alignment.Start
        @JvmField val m: Alignment.Horizontal = Alignment.CenterHorizontally
    }
}
