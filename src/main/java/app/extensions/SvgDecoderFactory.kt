package app.extensions

import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.SvgDecoder
import coil.fetch.SourceResult
import coil.request.Options

/**
 * Lets Coil decode svg like any other image format
 */
class SvgDecoderFactory : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        // Every source is passed to SvgDecoder, so this factory belongs only on requests that load
        // svg content.
        return SvgDecoder(result.source, options, true)
    }
}
