/*
 * Lets a Kotlin one-argument Boolean function be used where a java.util.function.Predicate is
 * required, forwarding each argument unchanged.
 */
package app.handlers

import java.util.function.Predicate

// PredicateAdapter — adapter for Java interop
internal class PredicateAdapter(private val predicate: Function1<Any?, Boolean>) : Predicate<Any?> {
    override fun test(arg: Any?): Boolean {
        return predicate(arg)
    }
}
