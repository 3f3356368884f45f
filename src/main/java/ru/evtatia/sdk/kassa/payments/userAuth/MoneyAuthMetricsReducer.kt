/*
 * Reports login metrics for some actions, then hands the same state and action to the business
 * logic and returns its result without change.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.kassa.payments.metrics.AuthLoginMetric
import ru.evtatia.sdk.kassa.payments.metrics.AuthStartMetric
import ru.evtatia.sdk.kassa.payments.metrics.AuthorizedMetric
import ru.evtatia.sdk.kassa.payments.metrics.CancelMetric
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.RetryMetric
import ru.evtatia.sdk.march.f0_2

internal class MoneyAuthMetricsReducer(
    private val reporter: MetricsReporter,
    private val businessLogic: MoneyAuthBusinessLogic
) : (MoneyAuthState, MoneyAuthAction) -> f0_2<MoneyAuthState, MoneyAuthAction> {
    override fun invoke(state: MoneyAuthState, action: MoneyAuthAction): f0_2<MoneyAuthState, MoneyAuthAction> {
        // Picks the metric list, for example RetryAction gives CancelMetric then RetryMetric,
        // while RequireAuth, GetTransferData and CancelAction fall to null.
        val metrics = when (action) {
            is MoneyAuthAction.Authorized -> {
                listOf(
                    AuthorizedMetric(),
                    action.typeAuth
                )
            }
            is MoneyAuthAction.StartAction -> {
                listOf(
                    AuthStartMetric(),
                    AuthLoginMetric()
                )
            }
            is MoneyAuthAction.RetryAction -> {
                listOf(
                    CancelMetric(),
                    RetryMetric()
                )
            }
            else -> {
                null
            }
        }
        // Nothing is reported for null; reporting comes before delegation, so it still happens if
        // the business logic then throws.
        metrics?.let { reporter.report("actionMoneyAuthLogin", it) }
        return businessLogic(state, action)
    }
}
