package ru.nortebex.app.activities

import q0.k1_2

/**
 * Обработчик нажатий кнопок диалога подтверждения.
 *
 * `true`  -> подтвердить, если [enabledState] выставлен (set confirmed).
 * `false` -> отклонить.
 */
class ConfirmButtonHandler(
    private val enabledState: k1_2<Boolean>,
    private val confirmState: k1_2<Boolean>,
    private val dismissState: k1_2<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // A confirm press while enabledState is false changes no state at all.
            if (enabledState.value) {
                confirmState.value = true
            }
        } else {
            // Dismiss is recorded whatever the value of enabledState.
            dismissState.value = true
        }
    }
}
