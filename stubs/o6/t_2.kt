// Stand-in for an R8-shortened name: o6.t_2 is coil.decode.SvgDecoder; a_2 builds its Factory.
package o6

import coil.decode.SvgDecoder

typealias t_2 = SvgDecoder

/** SvgDecoder.Factory(useViewBoundsAsIntrinsicSize); R8 passes the boolean as an int. */
fun SvgDecoder.Companion.a_2(useViewBoundsAsIntrinsicSize: Int): SvgDecoder.Factory =
    SvgDecoder.Factory(useViewBoundsAsIntrinsicSize != 0)
