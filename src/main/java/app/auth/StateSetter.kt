package app.auth

import androidx.compose.runtime.MutableState

class StateSetter(
    private val state: MutableState<m2.k0_2>,
) : Function1<m2.k0_2, Unit> {
    /**
     * Each result replaces the previous state value.
     */
    override fun invoke(res: m2.k0_2) {
        state.value = res
    }
}
