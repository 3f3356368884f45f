// Stand-in for an R8-shortened name: vg.x_2 is kotlin.collections.CollectionsKt___CollectionsKt (d0 = first, f0 = firstOrNull, x0 = reversed).
package vg

object x_2 {
    @JvmStatic
    fun <T> d0(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> f0(list: List<T>): T? = list.firstOrNull()

    /** reversed(): the chat list shows newest first in a reverseLayout column. */
    @JvmStatic
    fun <T> x0(list: Iterable<T>): List<T> = list.reversed()
}
