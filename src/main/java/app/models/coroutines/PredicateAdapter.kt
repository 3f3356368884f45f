/*
 * Adapts a Kotlin function to java.util.function.Predicate, so that test returns the function's
 * result for each value.
 */
package app.models.coroutines

import java.util.function.Predicate

class PredicateAdapter(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
