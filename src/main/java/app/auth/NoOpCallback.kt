package app.auth

import q0.i0_2

/**
 * Пустой обработчик, ничего не делает.
 */
class NoOpCallback : i0_2 {
    /**
     * Calling it has no effect and returns Unit.
     */
    override fun a() = Unit
}
