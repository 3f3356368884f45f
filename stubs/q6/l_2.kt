// Stand-in for an R8-shortened name: q6.l_2 is coil.fetch.SourceResult (held; a = source).
package q6

import coil.decode.ImageSource
import coil.fetch.SourceResult

class l_2(@JvmField val result: SourceResult) {
    /** source */
    @JvmField val a: ImageSource = result.source
}
