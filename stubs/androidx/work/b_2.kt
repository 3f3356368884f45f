// Stand-in for an R8-shortened name: androidx.work.b_2 is androidx.work.Data; a_2 is its Builder (b = put with the value first, a = build).
package androidx.work

class b_2 private constructor() {
    class a_2 {
        private val builder = Data.Builder()

        /** put(key, value) */
        fun b(value: Any?, key: String): a_2 {
            builder.put(key, value)
            return this
        }

        /** build */
        fun a(): Data = builder.build()
    }
}
