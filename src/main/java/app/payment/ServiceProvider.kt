/*
 * Acts as an injection Provider that builds one of four objects according to providerIndex. Index
 * 0 gives CardSelectionDependencies, and index 1 an SPayDataModel passed through
 * BaseViewModel.configure. Index 2 gives a YooProfiler for an Android context, and any other index
 * a u_2 built from an IReporter. In every branch delegate is read lazily and cast to the type that
 * branch expects. A mismatched index and delegate therefore fails with ClassCastException only
 * when get() runs.
 */
package app.payment

import android.content.Context
import checks.ProvisionChecks
import com.yandex.metrica.IReporter
import di.InstanceProvider
import javax.inject.Provider
import dagger.Lazy
import ru.evtatia.sdk.yooprofiler.YooProfiler
import ru.evtatia.sdk.yooprofiler.YooProfilerHelper

class ServiceProvider : Provider<Any> {

    val providerIndex: Int
    val delegate: Lazy<*>
    val source: Any

    /**
     * Pins providerIndex to 0, so the delegate must yield a PaymentApi2 and the source's get()
     * must yield an ExceptionHandler.
     */
    constructor(
        apiProvider: PaymentApiProvider,
        loggingInterceptorProvider: LoggingInterceptorProvider,
    ) {
        providerIndex = 0
        delegate = apiProvider
        source = loggingInterceptorProvider
    }

    /**
     * Lets callers choose the index. The source only matters for index 1, where it must be a
     * ServiceFactory.
     */
    constructor(
        source: Any,
        delegate: InstanceProvider<*>,
        providerIndex: Int,
    ) {
        this.providerIndex = providerIndex
        this.source = source
        this.delegate = delegate
    }

    override fun get(): Any {
        when (providerIndex) {
            0 -> {
                return CardSelectionDependencies(
                    (delegate.get() as PaymentApi2),
                    (source as LoggingInterceptorProvider).get() as ExceptionHandler
                )
            }
            1 -> {
                val model = SPayDataModel(
                    (source as ServiceFactory).get() as AnalyticsReporter,
                    delegate.get() as SPayDataContract
                )
                BaseViewModel.configure(model, 26)
                return model
            }
            2 -> {
                val profiler: YooProfiler = YooProfilerHelper.create(
                    delegate.get() as Context
                )
                ProvisionChecks.checkProvided(profiler)
                return profiler
            }
            else -> {
                return ru.evtatia.sdk.kassa.payments.metrics.u_2(
                    delegate.get() as IReporter
                )
            }
        }
    }

}
