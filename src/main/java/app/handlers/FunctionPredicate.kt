/*
 * Wraps a Kotlin lambda as a java.util.function.Predicate over nullable values.
 */
package app.handlers

import java.util.function.Predicate

class FunctionPredicate(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
