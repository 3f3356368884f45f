/*
 * Creates a new Navigator on each get(), taking the context from one injected source and the
 * showLogs flag from the TestParameters of the other.
 */
package ru.evtatia.sdk.kassa.payments.di.module

import android.content.Context

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.navigation.Navigator

class NavigationFactory(
    module: NavigationModule,
    contextProvider: lg.c_2<Context>,
    testParametersProvider: lg.d_2<*>
) : lg.c_2<Any> {
    @JvmField
    val module: NavigationModule = module

    @JvmField
    val contextProvider: tg.a_2<Context> = contextProvider

    @JvmField
    val testParametersProvider: lg.c_2<*> = testParametersProvider

    override fun get(): Any {
        val context = this.contextProvider.get()
        // The second source is untyped, so anything but TestParameters fails this cast.
        val value = this.testParametersProvider.get() as TestParameters
        return Navigator(context, value.showLogs)
    }
}
