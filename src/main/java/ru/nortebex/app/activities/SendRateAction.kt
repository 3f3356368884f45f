/*
 * Runs when the rating sheet's send button is pressed. It reads the rating from pagerState.c() and
 * the current title and message, then reports them as one text to MetricsReporter. Next it
 * enqueues a WorkSendRate request carrying them under the keys TITLE, MESSAGE and RATE, hands a
 * SendRateCoroutine to bk.e_2.c, and finishes with launchEffect. These steps run in that order on
 * each press.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.nortebex.app.activities

import app.payment.e7_2
import app.handlers.SendRateCoroutine
import app.utils2.MetricsReporter
import o0.a4_2
import q0.i1_2
import q0.k1_2
import ru.evsania.api_module.works.WorkSendRate
import q0.*
import androidx.work.c

/**
 * Отправка оценки: 1) пишет сообщение в [MetricsReporter], 2) ставит в очередь [WorkSendRate],
 * 3) запускает [SendRateCoroutine], 4) вызывает [ActivityMain.LoaderLauncher.launchEffect].
 */
class SendRateAction(
    private val viewModel: a4_2,
    private val pagerState: i1_2,
    private val titleState: k1_2<String>,
    private val messageState: k1_2<String>,
    private val scope: bk.g0_2,
    private val activity: ActivityMain
) : Function0<Unit> {

    override fun invoke() {
        val page = pagerState.c()
        val title = titleState.value
        val msg = messageState.value
        val sb = StringBuilder("Инициация отправки оценки во внутреннюю систему приложения с параметрами:\n- ")
        e7_2.e(sb, page, " \n- ", title, " \n- ")
        sb.append(msg)
        MetricsReporter.reportClickEvent(sb.toString())

        val workScheduler = activity.getWorkScheduler()
        val rate = pagerState.c()
        val workTitle: String? = titleState.value
        val workMessage: String? = messageState.value
        if (workTitle != null && workMessage != null) {
            val pairs = arrayOf<Pair<String, Any>>(
                Pair("TITLE", workTitle),
                Pair("MESSAGE", workMessage),
                Pair("RATE", rate)
            )
            val dataBuilder = androidx.work.b_2.a_2()
            // Each pair goes to dataBuilder.b with the value first and the key second.
            for (pair in pairs) {
                dataBuilder.b(pair.second, pair.first)
            }
            val data = dataBuilder.a()
            val requestBuilder = y5.s_2.a_2(WorkSendRate::class.java)
            // The data is assigned to requestBuilder.b.e before a() builds the request. That
            // request is then passed to c() on the scheduler's WorkManager.
            requestBuilder.b.e = data
            val request = requestBuilder.a()
            workScheduler.getWorkManager().c(request)
        }
        // Unlike the sheet's own scope, this coroutine gets the scope returned by
        // g2.b0_2.d(activity).
        bk.e_2.c(g2.b0_2.d(activity), null, null, SendRateCoroutine(null, activity), 3)
        // launchEffect runs last, after the report and enqueue steps.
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
