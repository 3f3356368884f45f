// Stand-in for an R8-shortened name: o6.t_2 is coil.decode.SvgDecoder; a_2 is SvgDecoder.Factory (0 = false).
package o6

import coil.decode.Decoder
import coil.decode.ImageSource
import coil.decode.SvgDecoder
import coil.request.Options

class t_2(source: ImageSource, options: Options, useViewBoundsAsIntrinsicSize: Boolean) :
    g_2, Decoder by SvgDecoder(source, options, useViewBoundsAsIntrinsicSize) {

    class a_2(useViewBoundsAsIntrinsicSize: Int) :
        Decoder.Factory by SvgDecoder.Factory(useViewBoundsAsIntrinsicSize != 0)
}
