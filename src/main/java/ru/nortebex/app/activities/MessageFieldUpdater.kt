package ru.nortebex.app.activities

import q0.k1_2
import kotlin.jvm.functions.Function1

/** Обработчик редактирования поля сообщения — пишет новое значение в [state]. */
class MessageFieldUpdater(
    private val state: k1_2<String>
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        // Every edit replaces the whole value. An empty string is stored like any other.
        state.value = value
    }
}
