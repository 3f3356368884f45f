/*
 * Sets the wrapped string state to whatever text it receives.
 */
package app.auth

import androidx.compose.runtime.MutableState

class TextSetter(private val textState: MutableState<String>, ) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
    }
}
