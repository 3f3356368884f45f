/*
 * Sends the fixed message to MetricsReporter.reportProductDetailsView only when the rating
 * visibility state reads true at the moment the coroutine runs.
 */
package ru.nortebex.app.activities

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.utils2.MetricsReporter

class RatingFormLogCoroutine(
    private val ratingVisible: State<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if(!ratingVisible.value)
            return;
        val msg = "Отображение  формы оценки без проставленной оценки";
        MetricsReporter.reportProductDetailsView(msg);
    }
}
