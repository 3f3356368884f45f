// Stand-in for an R8-shortened name: s3.q0_2 is androidx.core.view.ViewCompat; d_2.k is postInvalidateOnAnimation.
package s3

import android.view.View
import androidx.core.view.ViewCompat

object q0_2 {
    object d_2 {
        @JvmStatic fun k(view: View) = ViewCompat.postInvalidateOnAnimation(view)
    }
}
