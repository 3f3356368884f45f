package ru.nortebex.app.activities

import q0.k1_2
import kotlin.jvm.functions.Function1

/** Обработчик редактирования поля заголовка — пишет новое значение в [state]. */
class TitleFieldUpdater(
    private val state: k1_2<String>
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        // Every edit replaces the whole value. No trimming or length limit is applied.
        state.value = value
    }
}
