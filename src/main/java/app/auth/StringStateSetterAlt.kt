/*
 * Works like StringStateSetter: each received string becomes the k1_2 state's value.
 */
package app.auth

import q0.k1_2

class StringStateSetterAlt(private val state: k1_2<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        state.value = value
    }
}
