// Stand-in for an R8-shortened name: androidx.work.b_2 is androidx.work.Data; a_2() is its Builder (b = put with value first, a = build).
package androidx.work

object b_2 {
    @JvmStatic fun a_2(): Data.Builder = Data.Builder()
}

fun Data.Builder.b(value: Any?, key: String): Data.Builder = put(key, value)
fun Data.Builder.a(): Data = build()
