/*
 * On every ValueAnimator frame, passes the held WaveView to q0_2.d_2.k.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import s3.q0_2

class InvalidateUpdateListener(private val view: WaveView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        q0_2.d_2.k(view)
    }
}
