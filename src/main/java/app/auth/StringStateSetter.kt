/*
 * Writes each string it receives into the value of the given k1_2 state.
 */
package app.auth

import q0.k1_2

class StringStateSetter(private val state: k1_2<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        state.value = value
    }
}
