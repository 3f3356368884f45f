/*
 * Forwards the second sheet button's press, unchanged, to
 * ActivityMain.LoaderLauncher.launchEffect. It passes the view model, pager state, message and
 * title states, scope and activity it was built with, and holds no state of its own.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.nortebex.app.activities

import o0.a4_2
import q0.i1_2
import q0.k1_2

/**
 * Действие второй кнопки шторки оценки: передаёт текущие состояния
 * в [ActivityMain.LoaderLauncher.launchEffect].
 */
class DismissSheetAction(
    private val viewModel: a4_2,
    private val pagerState: i1_2,
    private val messageState: k1_2<String>,
    private val titleState: k1_2<String>,
    private val scope: bk.g0_2,
    private val activity: ActivityMain
) : Function0<Unit> {

    override fun invoke() {
        ActivityMain.LoaderLauncher.launchEffect(
            viewModel,
            pagerState,
            messageState,
            titleState,
            scope,
            activity
        )
    }
}
