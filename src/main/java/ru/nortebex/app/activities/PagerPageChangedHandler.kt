/*
 * Reacts to a rating picked on the rating bar. The page is passed to pagerState.j, then
 * pagerState.c() is read back. When that value is 4 or more, launchEffect runs and an
 * ActivityMainLoader for the activity is handed to bk.e_2.c with the sheet's scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.nortebex.app.activities

import o0.a4_2
import q0.i1_2
import q0.k1_2
import q0.*

// region Page changed handler
class PagerPageChangedHandler(
    private val viewModel: a4_2,
    private val pagerState: i1_2,
    private val messageState: k1_2<String>,
    private val titleState: k1_2<String>,
    private val scope: bk.g0_2,
    private val activity: ActivityMain
) : Function1<Int, Unit> {

    override fun invoke(page: Int) {
        pagerState.j(page)
        // Оценка 4 и выше: шторка закрывается без полей отзыва.
        if (pagerState.c() >= 4) {
            ActivityMain.LoaderLauncher.launchEffect(viewModel, pagerState, messageState, titleState, scope, activity)
            bk.e_2.c(scope, null, null, ActivityMainLoader(null, activity), 3)
        }
    }
}
