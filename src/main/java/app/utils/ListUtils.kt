package app.utils

/** List helpers of the server lists. */
object ListUtils {
    /** The first [count] items of [list] (all of them when it is shorter). */
    fun <T> limit(count: Int, list: List<T>): List<T> = list.take(count)
}
