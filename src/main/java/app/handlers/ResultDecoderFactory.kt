/*
 * Makes Coil decode any source with SvgDecoder, because create checks neither MIME type nor
 * content; the true argument is SvgDecoder's useViewBoundsAsIntrinsicSize flag.
 */
package app.handlers

import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.SvgDecoder
import coil.fetch.SourceResult
import coil.request.Options

// Factory that decodes every source as SVG
internal object ResultDecoderFactory : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        return SvgDecoder(result.source, options, true)
    }
}
