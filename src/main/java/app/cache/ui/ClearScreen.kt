package app.cache.ui

import androidx.compose.runtime.MutableState

/** The cleaner screen's switch readers as FormStateUpdater names them (see ClearSwitchStates.kt). */
internal object ClearScreen {
    fun isSecondChecked(state: MutableState<Boolean>): Boolean = state.value
    fun isThirdChecked(state: MutableState<Boolean>): Boolean = state.value
    fun isFourthChecked(state: MutableState<Boolean>): Boolean = state.value
}
