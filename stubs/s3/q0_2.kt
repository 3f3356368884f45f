// Stand-in for an R8-shortened name: s3.q0_2 is androidx.core.view.ViewCompat (d_2.k = postInvalidateOnAnimation).
package s3

import android.view.View
import androidx.core.view.ViewCompat

class q0_2 private constructor() {
    object d_2 {
        @JvmStatic
        fun k(view: View) = ViewCompat.postInvalidateOnAnimation(view)
    }
}
