// Stand-in for an R8-shortened name: w6.h_2 is coil.request.ImageRequest; a_2 is its Builder (c = data, b = target, a = build).
package w6

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest

class h_2 private constructor() {
    class a_2(context: Context) {
        private val builder = ImageRequest.Builder(context)

        /** data */
        var c: Any? = null
            set(value) {
                field = value
                builder.data(value)
            }

        /** target */
        fun b(imageView: ImageView): a_2 {
            builder.target(imageView)
            return this
        }

        /** build */
        fun a(): ImageRequest = builder.build()
    }
}
