// Stand-in for an R8-shortened name: o6.g_2 is coil.decode.Decoder; a_2 is Decoder.Factory, whose create is a.
package o6

import coil.ImageLoader
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options

interface g_2 : Decoder {
    interface a_2 : Decoder.Factory {
        /** create */
        fun a(result: q6.l_2, options: Options, imageLoader: m6.g_2): g_2?

        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? =
            a(q6.l_2(result), options, m6.g_2(imageLoader))
    }
}
