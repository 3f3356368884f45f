// Stand-in for an R8-shortened name: rb.i_2 is com.google.android.material.transition.platform.MaterialContainerTransform.
// Its field f (written as `f = 0`, an inlined setter) is taken as the scrim colour: of the int
// properties whose default is not 0, only scrimColor is one the caller would zero (low confidence).
package rb

import com.google.android.material.transition.platform.MaterialContainerTransform

typealias i_2 = MaterialContainerTransform

var MaterialContainerTransform.f: Int
    get() = scrimColor
    set(value) {
        scrimColor = value
    }
